/*
 * Robolectric tests that drive the fitting-dimension, pipe-size and material-comparison screens
 * through their views and read results back as strings. The helper cell idles the main looper and
 * pulls one text view out of a RecyclerView row, text turns a hidden header into null,
 * assertPaired checks an inch table against its metric twin, and shown flattens the material
 * adapter's grouped items into one comparable string. Each test clicks unit, standard or bend-type
 * toggles in sequence, so earlier clicks set the state that later asserts read.
 */
package com.fenrebex.pipeline.cooperation.specs;

import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.DeprecatedSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.MaterialComparisonActivity;
import com.fenrebex.pipeline.cooperation.activity.NewSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.SpecificationsActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.core.MaterialItem;
import app.core.PipeSizeTables;

/** Issue 7: fitting dimensions by standard, the pipe size tables, the material comparison. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SpecsTest {

    /**
     * Idling the main looper first lets pending adapter updates and layout run, so the row is
     * rebound with the current unit and standard; findViewHolderForAdapterPosition gives null for
     * a row that is not laid out, which makes this throw, and the tall screen qualifier on the
     * class keeps enough rows laid out.
     */
    static String cell(RecyclerView rv, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns null for any view that is not VISIBLE, whether GONE or INVISIBLE, so an assert on
     * null means the column header is hidden rather than empty.
     */
    static String text(TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void fittingDimensionsFollowStandardAndToggles() {
        NewSpecificationsActivity a = Robolectric.buildActivity(NewSpecificationsActivity.class).setup().get();
        // Rows load after setup, so the test waits until the RecyclerView has children before
        // reading any cell.
        waitFor(() -> a.specRecyclerView.getChildCount() > 0);
        // official, mm, LR, bend radius: DN15 is 21.3 mm with a 28 mm radius
        assertEquals(67, a.specAdapter.getItemCount());
        assertEquals("外径", text(a.outerDiameter1HeaderTv));
        assertEquals("弯头半径", text(a.valueHeader1Tv));
        assertEquals(null, text(a.valueHeader2Tv));
        assertEquals("21.3", cell(a.specRecyclerView, 0, R.id.tv_outer_diameter1));
        assertEquals("28", cell(a.specRecyclerView, 0, R.id.tv_value_primary));
        a.srTv.performClick();
        // The short-radius value is two thirds of the long one: 28 × 2 / 3 ≈ 18.67.
        assertEquals("18.67", cell(a.specRecyclerView, 0, R.id.tv_value_primary));
        a.inchTv.performClick();
        // In inches the diameter is 21.3 / 25.4 ≈ 0.8386, shown as 0.838, and the short radius
        // 18.67 / 25.4 ≈ 0.735, shown as 0.73, because the short-radius toggle is still on.
        assertEquals("0.838", cell(a.specRecyclerView, 0, R.id.tv_outer_diameter1));
        assertEquals("0.73", cell(a.specRecyclerView, 0, R.id.tv_value_primary));
        // Switching back to millimetres and long radius makes the next section start from the
        // default toggles.
        a.mmTv.performClick();
        a.lrTv.performClick();

        // GB: two OD series; centre height shows 90° and 45° columns
        a.standardSpinner.setSelection(1);
        // Spinner position 1 yields standardType 2, and position 4 yields 5 further down; the type
        // changes only once the selection callback has run, hence the wait.
        waitFor(() -> a.standardType == 2);
        assertEquals("外径 I", text(a.outerDiameter1HeaderTv));
        assertEquals("外径 II", text(a.outerDiameter2HeaderTv));
        assertEquals("18", cell(a.specRecyclerView, 0, R.id.tv_outer_diameter2));
        assertEquals("38", cell(a.specRecyclerView, 0, R.id.tv_value_primary));
        a.centerHeightTv.performClick();
        assertEquals("90°中心高", text(a.valueHeader1Tv));
        assertEquals("45°中心高", text(a.valueHeader2Tv));
        assertEquals("16", cell(a.specRecyclerView, 0, R.id.tv_value_secondary));
        a.srTv.performClick();
        assertEquals(null, text(a.valueHeader2Tv));
        // With short radius on, the 45° column hides again, and row 2 is checked to see a value
        // past the first row.
        assertEquals("25", cell(a.specRecyclerView, 2, R.id.tv_value_primary));

        // ISO: radius and 90° centre height side by side, one OD
        a.standardSpinner.setSelection(4);
        waitFor(() -> a.standardType == 5);
        assertEquals(null, text(a.outerDiameter2HeaderTv));
        assertEquals("弯头半径", text(a.valueHeader1Tv));
        assertEquals("90°中心高", text(a.valueHeader2Tv));
        // Row 6 must be laid out for cell to find it, which the 1200dp height allows.
        assertEquals("76.1", cell(a.specRecyclerView, 6, R.id.tv_outer_diameter1));

        // the info icon explains the standards; the choice is there on the next visit
        a.standardInfoIv.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PipelineDialog);
        // A fresh activity instance comes up on the stored standard, spinner position 4, not on
        // the first entry.
        NewSpecificationsActivity again = Robolectric.buildActivity(NewSpecificationsActivity.class).setup().get();
        waitFor(() -> again.standardType == 5);
        assertEquals(4, again.standardSpinner.getSelectedItemPosition());
        again.backIv.performClick();
        assertTrue(again.isFinishing());
    }

    /** Each inch row gives its metric row's diameter and lengths in inches (DN300 and DN1600 too). */
    static void assertPaired(List<List<String>> metric, List<List<String>> inch) {
        // Rows are compared by index, so both tables must list sizes in the same order and the
        // inch table needs at least as many rows as the metric one; only columns 2 to 4, the
        // diameter and lengths, are compared.
        for (int row = 0; row < metric.size(); row++) {
            for (int column = 2; column < 5; column++) {
                // Each metric value divided by 25.4 must match the inch value within 0.02, e.g. 28
                // / 25.4 ≈ 1.102; the message row:column names the failing cell.
                assertEquals(row + ":" + column, Double.parseDouble(metric.get(row).get(column)) / 25.4,
                        Double.parseDouble(inch.get(row).get(column)), 0.02);
            }
        }
    }

    @Test
    public void pipeSizeTableSwitchesUnits() {
        SpecificationsActivity a = Robolectric.buildActivity(SpecificationsActivity.class).setup().get();
        waitFor(() -> a.specificationRv.getChildCount() > 0);
        assertEquals(67, a.specificationAdapter.getItemCount());
        assertEquals("21.3", cell(a.specificationRv, 0, R.id.tv_outer_diameter));
        a.specificationsInchTv.performClick();
        assertEquals("0.838", cell(a.specificationRv, 0, R.id.tv_outer_diameter));
        // The nominal size switches to the inch designation with a double-prime mark; the older
        // screen below shows it without the mark.
        assertEquals("1/2″", cell(a.specificationRv, 0, R.id.tv_nps));
        a.specificationsMmTv.performClick();
        assertEquals("28", cell(a.specificationRv, 0, R.id.tv_long_length));
        // Checks the whole shared table pair, not only the rows on screen.
        assertPaired(PipeSizeTables.metricSizes, PipeSizeTables.inchSizes);
        a.backIv.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void olderPipeSizeTableSwitchesUnits() {
        DeprecatedSpecificationsActivity a = Robolectric.buildActivity(DeprecatedSpecificationsActivity.class).setup().get();
        waitFor(() -> a.specificationRv.getChildCount() > 0);
        // This older screen shows its short-radius column directly: 18.67 mm for the first row,
        // which reads 0.73 in inches.
        assertEquals("18.67", cell(a.specificationRv, 0, R.id.tv_short_length));
        a.specificationsInchTv.performClick();
        assertEquals("0.73", cell(a.specificationRv, 0, R.id.tv_short_length));
        a.specificationsMmTv.performClick();
        assertEquals("1/2", cell(a.specificationRv, 0, R.id.tv_nps));
        // Here the tables are the activity's own row lists rather than PipeSizeTables.
        assertPaired(a.metricRows, a.inchRows);
        a.backIv.performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Builds key plus item count per category, space separated, e.g. 管子36 板材31; an empty map gives
     * an empty string after trim. The order is the map's iteration order, so the expected strings
     * rely on the adapter keeping categories in a fixed order.
     */
    static String shown(MaterialComparisonActivity a) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ? extends List<MaterialItem>> e : a.adapter.items.entrySet()) {
            sb.append(e.getKey()).append(e.getValue().size()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void materialSearchNarrowsAndClears() {
        MaterialComparisonActivity a = Robolectric.buildActivity(MaterialComparisonActivity.class).setup().get();
        waitFor(() -> a.materialRv.getChildCount() > 0);
        assertEquals("管子36 板材31 管件26 锻件25 铸件24 铸铁9 螺栓9 螺母8", shown(a));
        assertEquals("管子", cell(a.materialRv, 0, R.id.tv_category));
        // setQuery with submit false filters on the text change alone; tp304 in lower case still
        // finds three pipe grades.
        a.searchView.setQuery("tp304", false);
        assertEquals("管子3", shown(a));
        a.searchView.setQuery("304", false);
        // The shorter query widens the match to four categories, and the first row then shows an
        // American grade containing 304.
        assertEquals("管子3 板材2 管件3 锻件3", shown(a));
        assertEquals("A312-TP304", cell(a.materialRv, 0, R.id.tv_american_standards));
        // Chinese grades match only as typed
        a.searchView.setQuery("0Cr18Ni9", false);
        assertEquals("管子2 锻件1 铸件1 螺栓1 螺母1", shown(a));
        a.searchView.setQuery("0cr18ni9", false);
        // Lower-case input for a Chinese grade leaves every category empty, so shown returns an
        // empty string.
        assertEquals("", shown(a));
        a.searchView.setQuery("", false);
        // Clearing the query restores the full list with the same counts as at start.
        assertEquals("管子36 板材31 管件26 锻件25 铸件24 铸铁9 螺栓9 螺母8", shown(a));
        a.backIv.performClick();
        assertTrue(a.isFinishing());
    }
}
