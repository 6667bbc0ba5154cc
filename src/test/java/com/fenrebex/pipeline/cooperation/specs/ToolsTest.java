/*
 * Robolectric tests for the bubble level, its calibration and preferences, the camera protractor's
 * permission flow and the byte-array image viewer. The level tests share state: openLevel builds
 * LevelActivity with or without a shadow accelerometer and keeps the controller and SensorManager
 * in fields, tilt pushes one synthetic gravity vector to the registered listeners and returns the
 * view's model, and menu opens the settings popup and fires one item. LevelSensorListener.instance
 * is static, so each test clears it first, and the calibration test clears it again to simulate a
 * fresh visit.
 */
package com.fenrebex.pipeline.cooperation.specs;

import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupMenu;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.LevelActivity;
import com.fenrebex.pipeline.cooperation.activity.LevelPreferencesActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoActivity;
import com.fenrebex.pipeline.cooperation.activity.ProtractorActivity;
import com.fenrebex.pipeline.cooperation.activity.SpecificationsActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayOutputStream;

import app.core.LevelModel;
import app.core.LevelSensorListener;

/** Issue 8: bubble level, calibration, level preferences, camera protractor, image viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ToolsTest {
    /**
     * Standard gravity in m/s², split between two axes by tilt.
     */
    static final float G = 9.81f;
    Sensor accelerometer;
    SensorManager sensors;
    /**
     * Kept so preferencesTurnBeepOnAndChangeUnit can take the same level screen through pause,
     * stop and restart after the preferences screen.
     */
    ActivityController<LevelActivity> controller;

    @Before
    public void setUp() {
        // the listener is kept across screens and caches whether a sensor exists
        LevelSensorListener.instance = null;
    }

    LevelActivity openLevel(boolean withSensor) {
        // Only create runs first, so the SensorManager comes from the activity and the
        // accelerometer can be added before start and resume; with withSensor false the manager
        // has no accelerometer at all.
        controller = Robolectric.buildActivity(LevelActivity.class).create();
        sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        if (withSensor) {
            shadowOf(sensors).addSensor(accelerometer);
        }
        controller.start().resume().visible();
        // Idling runs work posted during resume, such as the toast about a missing sensor.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Gravity tilted by deg from the axis `along` (0 x, 1 y, 2 z) toward the axis `toward`. */
    LevelModel tilt(LevelActivity level, int along, int toward, double deg) {
        float[] values = new float[3];
        // For along 2, toward 1, deg 10: z = 9.81 × cos 10° ≈ 9.66 and y = 9.81 × sin 10° ≈ 1.70,
        // while the third axis stays 0.
        values[along] = (float) (G * Math.cos(Math.toRadians(deg)));
        values[toward] = (float) (G * Math.sin(Math.toRadians(deg)));
        // The shadow calls the registered listeners directly, so the model returned below already
        // reflects this reading.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
        return level.levelView.model;
    }

    void menu(LevelActivity level, int item) {
        level.setTv.performClick();
        // The popup is not on a real window, so the shadow's click listener is invoked directly
        // with the chosen menu item.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void levelShowsAnglesInEachPosture() {
        LevelActivity level = openLevel(true);
        assertEquals("水平仪", level.titleTv.getText().toString());
        LevelModel flat = tilt(level, 2, 1, 0);
        // Gravity straight along z is posture 1; along y it is 2 and along x it is 3, as asserted
        // below.
        assertEquals(1, flat.posture);
        // In degree mode format pads to two integer digits and one decimal, so 0 reads 00.0.
        assertEquals("00.0", level.levelView.format(flat.primaryAngle));
        assertEquals("00.0", level.levelView.format(flat.secondaryAngle));
        assertEquals("10.0", level.levelView.format(tilt(level, 2, 1, 10).primaryAngle));
        // Tilting from z toward x changes the secondary angle, 4° here, while tilting toward y
        // drives the primary angle.
        assertEquals("04.0", level.levelView.format(tilt(level, 2, 0, 4).secondaryAngle));
        // upright: the tube reads the side tilt
        LevelModel upright = tilt(level, 1, 0, 5);
        assertEquals(2, upright.posture);
        assertEquals(5, upright.primaryAngle, 0.01);
        // on its side: the tube reads the pitch
        LevelModel side = tilt(level, 0, 1, 7);
        assertEquals(3, side.posture);
        assertEquals(7, side.primaryAngle, 0.01);
        // the beep is off until the preference turns it on
        assertFalse(shadowOf(level.soundPool).wasResourcePlayed(R.raw.bip));
        level.backIv.performClick();
        assertTrue(level.isFinishing());
    }

    @Test
    public void levelWithoutSensorSaysNotSupported() {
        openLevel(false);
        assertEquals("设备不支持重力传感器", TestSupport.lastToast());
    }

    @Test
    public void calibrationZeroesReadingAndResetRestoresIt() {
        LevelActivity level = openLevel(true);
        // Before calibration a 3° tilt reads 3.
        assertEquals(3, tilt(level, 2, 1, 3).primaryAngle, 0.01);
        // Opens the calibration dialog; its positive button saves the current tilt as the new
        // zero.
        menu(level, R.id.calibrate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tilt(level, 2, 1, 3);
        assertEquals("校准已保存", TestSupport.lastToast());
        // The saved offset is subtracted from later readings: 3 − 3 = 0 and 5 − 3 = 2.
        assertEquals(0, tilt(level, 2, 1, 3).primaryAngle, 0.01);
        assertEquals(2, tilt(level, 2, 1, 5).primaryAngle, 0.01);

        // kept for the next visit
        LevelSensorListener.instance = null;
        LevelActivity again = openLevel(true);
        assertEquals(0, tilt(again, 2, 1, 3).primaryAngle, 0.01);
        // The neutral button restores the factory calibration, after which 3° reads 3 again.
        menu(again, R.id.calibrate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已恢复出厂校准", TestSupport.lastToast());
        assertEquals(3, tilt(again, 2, 1, 3).primaryAngle, 0.01);
    }

    @Test
    public void preferencesTurnBeepOnAndChangeUnit() {
        LevelActivity level = openLevel(true);
        menu(level, R.id.preferences);
        Intent next = shadowOf(level).getNextStartedActivity();
        LevelPreferencesActivity prefs = Robolectric.buildActivity(LevelPreferencesActivity.class, next).setup().get();
        // Three preference rows must be bound before items can be clicked by index.
        waitFor(() -> prefs.getListView().getChildCount() == 3);
        assertEquals("角度（°）", prefs.findPreference("preference_display_type").getSummary().toString());
        // Row 0 turns the sound preference on, and row 1 opens the display-type list dialog.
        prefs.getListView().performItemClick(prefs.getListView().getChildAt(0), 0, 0);
        prefs.getListView().performItemClick(prefs.getListView().getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of that list is the slope percentage unit, as the summary then shows.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("坡度（百分比）", prefs.findPreference("preference_display_type").getSummary().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(prefs).getBoolean("preference_sound", false));

        // back on the level: the beep plays when level, 9° reads as a 20 % slope
        controller.pause().stop().restart().start().resume();
        tilt(level, 2, 1, 0);
        assertTrue(shadowOf(level.soundPool).wasResourcePlayed(R.raw.bip));
        // In slope mode the value is padded to three integer digits, so 9° shows as 020.0.
        assertEquals("020.0", level.levelView.format(tilt(level, 2, 1, 9).primaryAngle));
    }

    @Test
    public void protractorAsksForCameraThenShowsItsScreen() {
        // Without camera permission the screen opens an explanation dialog during setup.
        ProtractorActivity denied = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        PipelineDialog ask = (PipelineDialog) ShadowDialog.getLatestDialog();
        assertEquals("量角器需要使用相机拍摄实物，请允许使用相机。", ask.content);
        ask.findViewById(R.id.tv_sure).performClick();
        // Confirming requests the camera with request code 1001, which the results below pass
        // back.
        assertEquals(1001, shadowOf(denied).getLastRequestedPermission().requestCode);
        denied.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请授予相机权限", TestSupport.lastToast());
        // A second instance whose dialog is cancelled finishes instead of asking.
        ProtractorActivity cancelled = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(cancelled.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        // Once the shadow application holds the permission, a new instance opens no dialog: the
        // latest dialog stays the one recorded before it was built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        denied.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog last = ShadowDialog.getLatestDialog();
        ProtractorActivity granted = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(last, ShadowDialog.getLatestDialog());
        // With permission granted, the camera preview and protractor overlay are visible.
        assertEquals(View.VISIBLE, granted.previewView.getVisibility());
        assertEquals(View.VISIBLE, granted.protractorIv.getVisibility());
        granted.closeIv.performClick();
        assertTrue(granted.isFinishing());
    }

    /**
     * Native graphics mode makes Bitmap compression and decoding produce real image data, so the
     * decoded drawable's width can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewerShowsPictureFromBytesAndCloses() {
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 40 × 20 PNG bytes go to PhotoActivity.start, and the viewer is built from the intent
        // the host recorded.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        SpecificationsActivity host = Robolectric.buildActivity(SpecificationsActivity.class).setup().get();
        PhotoActivity.start(host, png.toByteArray());
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> photo.photoView.getDrawable() != null);
        // A width of 40 shows the bytes were decoded into the same image.
        assertEquals(40, photo.photoView.getDrawable().getIntrinsicWidth());
        // Requested orientation 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the portrait
        // close icon is gone and the landscape one closes the viewer.
        assertEquals(0, photo.getRequestedOrientation());
        assertEquals(View.GONE, photo.closeIv.getVisibility());
        photo.closeLandscapeIv.performClick();
        assertTrue(photo.isFinishing());
        // landscapeMode is static and outlives the activity, so it is set to 1 before any later
        // test.
        PhotoActivity.landscapeMode = 1;
    }
}
