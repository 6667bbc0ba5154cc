/*
 * Runs under Robolectric to walk the app from its launcher activity through up to ten screens,
 * saving a PNG of each and printing its name and any toast. Each pass lets queued work settle on
 * the main looper and draws the current activity. It then builds the first activity that screen
 * started, so only one chain of screens is followed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The host part of ./start: launches the app's launcher activity and follows the screens it starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The loop ends when a screen starts nothing or after the tenth screen; the qualifiers
        // give a 360x640 dp screen, which is 720x1280 px at xhdpi's 2x density.
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            settle();
            String name = activity.getClass().getSimpleName();
            if (!activity.isFinishing()) {
                View root = activity.getWindow().getDecorView();
                // createBitmap throws on a zero size, so each side is at least 1 pixel even for a
                // view that was never laid out.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // target/screens must already exist, because FileOutputStream creates no
                // directories.
                String file = "target/screens/" + screen + "-" + name + ".png";
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen " + screen + ": " + name + " -> " + file);
            } else {
                System.out.println("screen " + screen + ": " + name + " (finished at once)");
            }
            if (ShadowToast.shownToastCount() > 0) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Clearing the toasts keeps the next screen from reporting this one's message.
            ShadowToast.reset();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity consumes the intent; the class it names is loaded and driven
            // through setup() like the first screen.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Lets the backend stand-in's replies reach the paused main looper. */
    private static void settle() throws InterruptedException {
        // 60 idle passes 25 ms apart give background threads about 1.5 s to post their results.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
