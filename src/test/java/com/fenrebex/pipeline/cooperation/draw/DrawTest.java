/*
 * Exercises the isometric pipe drawing screen at a fixed 360×800 dp size with a VIP login: pipes
 * are added and named by letter, their coordinates typed into the input list, and the screen
 * redraws legs, bends and labels from them. settle() runs the main looper after each edit so the
 * queued redraw lands before labels, shapes and button states are read. drawRun() builds the
 * three-pipe case most tests start from; expected leg lengths follow from the bend radius trimmed
 * off each leg at every bend.
 */
package com.fenrebex.pipeline.cooperation.draw;

import static com.fenrebex.pipeline.cooperation.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.dialog.HintDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.DrawShape;
import app.core.TextLabel;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DrawTest {
    static final String PHONE = "13900000091";
    Store store;

    @Before
    public void setUp() {
        store = TestSupport.reset();
        // Logs in, grants VIP, then logs in again, so the session starts after the account already
        // has VIP; otherwise DrawActivity closes (see withoutVipTheScreenCloses).
        TestSupport.login(PHONE);
        store.setVip(PHONE, true);
        TestSupport.login(PHONE);
    }

    static void settle() {
        // Advances the main looper clock by 100 ms and runs what falls due, so posted or delayed
        // redraws finish before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void type(DrawActivity draw, int row, int field, String text) {
        ((EditText) draw.inputRv.findViewHolderForAdapterPosition(row).itemView.findViewById(field)).setText(text);
        settle();
    }

    static List<String> labels(DrawActivity draw) {
        List<String> texts = new ArrayList<>();
        // Keeps the overlay's own label order, since tests compare whole lists.
        for (TextLabel label : draw.labelOverlayView.labelInfos) {
            texts.add(label.text);
        }
        return texts;
    }

    static String text(DrawActivity draw, int id) {
        return draw.getString(id);
    }

    // Pipes a (1000,0,0), b (0,1000,0), c (0,0,1000), diameter 100, radius 150
    static DrawActivity drawRun() {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        settle();
        // The screen opens with pipe a only: delete is hidden and add names the next pipe, b.
        assertEquals(View.INVISIBLE, draw.deleteBtn.getVisibility());
        assertEquals(text(draw, R.string.add_pipeline) + "b", draw.addBtn.getText().toString());
        draw.diameterEt.setText("100");
        draw.radiusEt.setText("150");
        draw.addBtn.performClick();
        // Two clicks add b and c, after which delete names the last pipe, c.
        draw.addBtn.performClick();
        settle();
        assertEquals(text(draw, R.string.delete_pipeline) + "c", draw.deleteBtn.getText().toString());
        // Each pipe gets 1000 on a different axis, giving three mutually perpendicular legs along
        // X, Y and Z.
        type(draw, 0, R.id.et_x, "1000");
        type(draw, 1, R.id.et_y, "1000");
        type(draw, 2, R.id.et_z, "1000");
        return draw;
    }

    @Test
    public void threePipesDrawThreeLegsWithTwoBendsAndTheirLengths() {
        DrawActivity draw = drawRun();
        assertEquals("管C", ((TextView) draw.inputRv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name)).getText().toString());
        // Each 90° bend of radius 150 trims 150 from both legs it joins: a and c touch one bend,
        // 1000 − 150 = 850; b touches two, 1000 − 2×150 = 700. Each leg is preceded by its axis
        // label.
        assertEquals(List.of("X", "a=850", "Y", "b=700", "Z", "c=850", "A=90°", "B=90°"), labels(draw));
        int curves = 0;
        for (DrawShape shape : draw.labelOverlayView.shapeInfos) {
            // Only the two bends are drawn as CURVE shapes.
            curves += shape.type == DrawShape.CURVE ? 1 : 0;
        }
        assertEquals(2, curves);
        assertNotNull(draw.drawIv.getDrawable());
        assertNotNull(draw.fullDrawIv.getDrawable());
        // Three pipes give two bends, which is what lets the misalignment button show.
        assertEquals(View.VISIBLE, draw.misalignmentBtn.getVisibility());
        // one scale for both axes, so the isometric angles keep their shape
        assertEquals(draw.scaleX / (draw.maxX - draw.minX), draw.scaleY / (draw.maxY - draw.minY), 1e-9);
    }

    @Test
    public void twoPipesInOneDirectionBendByZeroDegrees() {
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
        settle();
        draw.diameterEt.setText("100");
        draw.radiusEt.setText("150");
        draw.addBtn.performClick();
        settle();
        // the cosine of these two rounds to just above 1
        type(draw, 0, R.id.et_y, "3000");
        type(draw, 0, R.id.et_z, "3000");
        type(draw, 1, R.id.et_y, "6000");
        type(draw, 1, R.id.et_z, "6000");
        // Both legs point along (0,1,1): |a| = √(3000²+3000²) ≈ 4242.64 and |b| ≈ 8485.28,
        // untrimmed since they don't turn. A=0° shows that a cosine just above 1 still yields an
        // angle, where Math.acos alone would give NaN.
        assertEquals(List.of("Y", "Z", "a=4242.64", "Y", "Z", "b=8485.28", "A=0°"), labels(draw));
    }

    @Test
    public void deletingAndAddingPipesRedraws() {
        DrawActivity draw = drawRun();
        draw.deleteBtn.performClick();
        settle();
        // With c gone, b meets only one bend, so it becomes 1000 − 150 = 850, and with a single
        // bend the misalignment button hides.
        assertEquals(List.of("X", "a=850", "Y", "b=850", "A=90°"), labels(draw));
        assertEquals(View.GONE, draw.misalignmentBtn.getVisibility());
        assertEquals(text(draw, R.string.add_pipeline) + "c", draw.addBtn.getText().toString());
        assertEquals(text(draw, R.string.delete_pipeline) + "b", draw.deleteBtn.getText().toString());
        // 24 clicks raise the count from 2 to 26; the last pipe is named z and add disappears
        // because no letter follows.
        for (int i = 2; i < 26; i++) {
            draw.addBtn.performClick();
        }
        assertEquals(26, draw.pipes.size());
        assertEquals("z", draw.pipes.get(25).getName());
        assertEquals(View.INVISIBLE, draw.addBtn.getVisibility());
    }

    @Test
    public void editingTheRadiusRedraws() {
        DrawActivity draw = drawRun();
        draw.radiusEt.setText("100");
        settle();
        // Radius 100 trims 100 per bend: 1000 − 100 = 900 for a and c, 1000 − 200 = 800 for b;
        // angles stay the same.
        assertEquals(List.of("X", "a=900", "Y", "b=800", "Z", "c=900", "A=90°", "B=90°"), labels(draw));
    }

    @Test
    public void fullScreenShowsTheDrawingAndCloses() {
        DrawActivity draw = drawRun();
        draw.enlargeIv.performClick();
        settle();
        assertEquals(View.VISIBLE, draw.fullRl.getVisibility());
        // A non-empty display rect shows the drawing was fitted into the full-screen view, and the
        // overlay keeps all eight labels.
        assertTrue(draw.fullDrawIv.getDisplayRect().width() > 0);
        assertEquals(8, draw.labelOverlayView.labelInfos.size());
        draw.narrowIv.performClick();
        assertEquals(View.GONE, draw.fullRl.getVisibility());
    }

    @Test
    public void misalignmentSummaryListsTheAngleBetweenBendPlanes() {
        DrawActivity draw = drawRun();
        draw.misalignmentBtn.performClick();
        assertTrue(draw.dialog.isShowing());
        // For pipe B the bend planes are 90° apart, and 78.54 equals 90/360 of the circumference π
        // × 100 for the diameter entered in drawRun.
        assertEquals(draw.getString(R.string.misalignment_dialog_line, "管B", "90", "78.54"), draw.dialog.content);
        draw.diameterEt.setText("");
        // Without a diameter that figure can't be computed, so the button only toasts.
        draw.misalignmentBtn.performClick();
        assertEquals(text(draw, R.string.please_input_diameter), lastToast());
    }

    @Test
    public void helpExplainsTheInputsAndBackCloses() {
        DrawActivity draw = drawRun();
        draw.diameterIv.performClick();
        // The info icons open HintDialog with the title or text for their own field.
        assertEquals(text(draw, R.string.pipeline_outer_diameter), ((HintDialog) ShadowDialog.getLatestDialog()).title);
        draw.radiusIv.performClick();
        assertEquals(text(draw, R.string.elbow_radius_description), ((HintDialog) ShadowDialog.getLatestDialog()).content);
        draw.backIv.performClick();
        assertTrue(draw.isFinishing());
    }

    @Test
    public void withoutVipTheScreenCloses() {
        // VIP is withdrawn before the second login, so the session has none and the screen closes
        // during onCreate.
        store.setVip(PHONE, false);
        TestSupport.login(PHONE);
        ActivityController<DrawActivity> controller = Robolectric.buildActivity(DrawActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        assertEquals(text(controller.get(), R.string.vip_required), lastToast());
        controller.destroy();
    }
}
