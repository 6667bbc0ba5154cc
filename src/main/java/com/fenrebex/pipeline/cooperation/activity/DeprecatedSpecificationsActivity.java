/*
 * Shows a list of specification rows that are held as string constants. onCreate inflates the
 * layout and binds the views. It then turns two parallel tables of five-string rows, one named
 * metric and one named inch, into SpecificationItem lists using the same column mapping. Only the
 * metric list goes to the SpecificationAdapter, so the RecyclerView first shows the metric rows in
 * the order they were added. The back image and the two unit labels each get a click listener
 * built from this activity and the value 3, and what those clicks do is decided inside the
 * listener classes.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.core.ScreenClickListener;
import app.core.BaseActivity;
import app.core.ActivityClickListener;
import app.core.SpecificationAdapter;
import app.core.SpecificationItem;
import app.core.ViewClickHandler;

/**
 * All table data lives in instance fields, so each new instance starts with empty row and spec
 * lists and fills them in onCreate. The lists are not cleared before filling, so they rely on
 * onCreate running once per instance, as the activity lifecycle does.
 */
public class DeprecatedSpecificationsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tl_head)
    public TableLayout headTl;
    @BindView(R.id.tl_body)
    public TableLayout bodyTl;
    @BindView(R.id.rv_specification)
    public RecyclerView specificationRv;
    /**
     * These two unit labels are bound like the others and get their click listeners at the end of
     * onCreate.
     */
    @BindView(R.id.tv_specifications_mm)
    public TextView specificationsMmTv;
    @BindView(R.id.tv_specifications_inch)
    public TextView specificationsInchTv;
    /**
     * Created in onCreate from metricSpecs, so it is null before onCreate runs.
     */
    public SpecificationAdapter specificationAdapter;
    /**
     * Each entry is an Arrays.asList view over one of the arrays below. The view has a fixed size
     * and is backed by its array, so add or remove on a row throws UnsupportedOperationException,
     * and writing an array element changes the row.
     */
    public final ArrayList<List<String>> metricRows = new ArrayList<>();
    public final ArrayList<List<String>> inchRows = new ArrayList<>();
    /**
     * Built from metricRows and inchRows in onCreate. Both lists end with 67 items in add order,
     * and position i in one holds the same first two values as position i in the other.
     */
    public final LinkedList<SpecificationItem> metricSpecs = new LinkedList<>();
    public final LinkedList<SpecificationItem> inchSpecs = new LinkedList<>();
    /**
     * Each row array must hold at least five strings, because onCreate reads indexes 0 to 4 and a
     * shorter array throws IndexOutOfBoundsException there. By that mapping this row gives dn
     * "15", nps "1/2", outerDiameter "21.3", shortLength "18.67" and longLength "28". Values stay
     * text and are never parsed, so fractions such as "1 1/4" pass through unchanged.
     */
    public final String[] metricDn15a = new String[]{"15", "1/2", "21.3", "18.67",
            "28"};
    public final String[] metricDn20 = new String[]{"20", "3/4", "26.9", "19.33",
            "29"};
    public final String[] metricDn25a = new String[]{"25", "1", "30", "22.33", "33.5"};
    /**
     * Rows that share their first two values, like these 25 / 1 variants, differ only in the later
     * columns, here outer 33.4 against 33.7, and each variant becomes its own list entry. In many
     * rows the fifth value is 1.5 times the fourth, for example 25.4 × 1.5 = 38.1.
     */
    public final String[] metricDn25b = new String[]{"25", "1", "33.4", "25.4",
            "38.1"};
    public final String[] metricDn25c = new String[]{"25", "1", "33.7", "25.4",
            "38.1"};
    /**
     * The 32 group starts here with three variants, each added separately in onCreate in the same
     * a, b, c order as declared.
     */
    public final String[] metricDn32a = new String[]{"32", "1 1/4", "38", "30", "45"};
    public final String[] metricDn32b = new String[]{"32", "1 1/4", "42.16", "32",
            "48"};
    public final String[] metricDn32c = new String[]{"32", "1 1/4", "42.4", "32",
            "48"};
    public final String[] metricDn40a = new String[]{"40", "1 1/2", "44.5", "34",
            "51"};
    public final String[] metricDn40b = new String[]{"40", "1 1/2", "48.26", "38.1",
            "57.15"};
    public final String[] metricDn40c = new String[]{"40", "1 1/2", "48.3", "38.1",
            "57.15"};
    public final String[] metricDn50a = new String[]{"50", "2", "57", "48", "72"};
    public final String[] metricDn50b = new String[]{"50", "2", "60.3", "50.67", "76"};
    public final String[] metricDn50c = new String[]{"50", "2", "63.5", "55", "82.5"};
    public final String[] metricDn65a = new String[]{"65", "2 1/2", "70", "61.33",
            "92"};
    public final String[] metricDn65b = new String[]{"65", "2 1/2", "73.03", "63.5",
            "95.25"};
    public final String[] metricDn65c = new String[]{"65", "2 1/2", "76.1", "63.5",
            "95.25"};
    public final String[] metricDn80a = new String[]{"80", "3", "82.5", "71.67",
            "107.5"};
    public final String[] metricDn80b = new String[]{"80", "3", "88.9", "76.2",
            "114.3"};
    public final String[] metricDn90 = new String[]{"90", "3 1/2", "101.6", "88.9",
            "133.35"};
    public final String[] metricDn100a = new String[]{"100", "4", "104", "100", "150"};
    public final String[] metricDn100b = new String[]{"100", "4", "108", "95",
            "142.5"};
    public final String[] metricDn100c = new String[]{"100", "4", "114.3", "101.6",
            "152.4"};
    public final String[] metricDn125a = new String[]{"125", "5", "127", "116.67",
            "175"};
    public final String[] metricDn125b = new String[]{"125", "5", "133", "120.67",
            "181"};
    public final String[] metricDn125c = new String[]{"125", "5", "139.7", "127",
            "190.5"};
    public final String[] metricDn125d = new String[]{"125", "5", "141.3", "127",
            "190.5"};
    public final String[] metricDn150a = new String[]{"150", "6", "152.4", "143.33",
            "215"};
    public final String[] metricDn150b = new String[]{"150", "6", "154", "150",
            "225"};
    public final String[] metricDn150c = new String[]{"150", "6", "165.1", "153.33",
            "230"};
    /**
     * Variants are not sorted by outer value. In add order the 150 group reads 152.4, 154, 165.1,
     * 159, 168.3, and the list shows them in exactly that order.
     */
    public final String[] metricDn150d = new String[]{"150", "6", "159", "144", "216"};
    public final String[] metricDn150e = new String[]{"150", "6", "168.3", "152.4",
            "228.6"};
    public final String[] metricDn200a = new String[]{"200", "8", "204", "200", "300"};
    public final String[] metricDn200b = new String[]{"200", "8", "219.1", "203.2",
            "304.8"};
    public final String[] metricDn250a = new String[]{"250", "10", "267", "252",
            "378"};
    public final String[] metricDn250b = new String[]{"250", "10", "273", "254",
            "381"};
    public final String[] metricDn300a = new String[]{"300", "12", "318", "303.33",
            "455"};
    public final String[] metricDn300b = new String[]{"300", "12", "323.9", "304.8",
            "457.2"};
    /**
     * In this row the third and fourth values match, 355.6 and 355.6, and the fifth is 1.5 times
     * them: 355.6 × 1.5 = 533.4.
     */
    public final String[] metricDn350a = new String[]{"350", "14", "355.6", "355.6",
            "533.4"};
    public final String[] metricDn350b = new String[]{"350", "14", "368", "355.67",
            "533.5"};
    public final String[] metricDn400a = new String[]{"400", "16", "406.4", "406.4",
            "609.6"};
    public final String[] metricDn400b = new String[]{"400", "16", "419", "406.33",
            "609.5"};
    public final String[] metricDn450a = new String[]{"450", "18", "457.2", "457.2",
            "685.8"};
    public final String[] metricDn450b = new String[]{"450", "18", "457", "457.33",
            "686"};
    public final String[] metricDn500a = new String[]{"500", "20", "508", "508", "762"};
    public final String[] metricDn500b = new String[]{"500", "20", "521", "498.33",
            "747.5"};
    /**
     * From this row on, the third and fourth values are equal, for example 558.8 and 558.8, until
     * the 1400 row.
     */
    public final String[] metricDn550 = new String[]{"550", "22", "558.8", "558.8",
            "838.2"};
    public final String[] metricDn600 = new String[]{"600", "24", "609.6", "609.6",
            "914.4"};
    public final String[] metricDn650 = new String[]{"650", "26", "660.4", "660.4",
            "990.6"};
    public final String[] metricDn700 = new String[]{"700", "28", "711.2", "711.2",
            "1066.8"};
    public final String[] metricDn750 = new String[]{"750", "30", "762", "762",
            "1143"};
    public final String[] metricDn800 = new String[]{"800", "32", "812.8", "812.8",
            "1219.2"};
    public final String[] metricDn850 = new String[]{"850", "34", "863.6", "863.6",
            "1295.4"};
    public final String[] metricDn900 = new String[]{"900", "36", "914.4", "914.4",
            "1371.6"};
    public final String[] metricDn950 = new String[]{"950", "38", "965.2", "965.2",
            "1447.8"};
    public final String[] metricDn1000 = new String[]{"1000", "40", "1016", "1016",
            "1524"};
    public final String[] metricDn1050 = new String[]{"1050", "42", "1067", "1067",
            "1600"};
    public final String[] metricDn1100 = new String[]{"1100", "44", "1118", "1118",
            "1676"};
    public final String[] metricDn1150 = new String[]{"1150", "46", "1168", "1168",
            "1753"};
    public final String[] metricDn1200 = new String[]{"1200", "48", "1219", "1219",
            "1829"};
    public final String[] metricDn1300 = new String[]{"1300", "52", "1321", "1321",
            "1981"};
    /**
     * This row breaks the equal pattern of its neighbours with 1422 against 1420. Its fifth value
     * 2134 is also not exactly 1.5 × 1420 = 2130, so the columns cannot be derived from one
     * another by a rule.
     */
    public final String[] metricDn1400 = new String[]{"1400", "56", "1422", "1420",
            "2134"};
    public final String[] metricDn1500 = new String[]{"1500", "60", "1524", "1524",
            "2286"};
    public final String[] metricDn1600 = new String[]{"1600", "64", "1620", "1620",
            "2438"};
    public final String[] metricDn1700 = new String[]{"1700", "68", "1727", "1727",
            "2591"};
    public final String[] metricDn1800 = new String[]{"1800", "72", "1820", "1827",
            "2743"};
    public final String[] metricDn2000 = new String[]{"2000", "80", "2020", "2032",
            "3048"};
    /**
     * The inch table mirrors the metric one row for row and is kept in step by hand, because
     * nothing converts between them at runtime. For example, the 33.4 of metricDn25b appears in
     * inchDn25b as 1.315, which is 33.4 / 25.4 rounded. Changing a metric row therefore needs the
     * matching change in its inch row and in the inch add sequence.
     */
    public final String[] inchDn15 = new String[]{"15", "1/2", "0.838", "0.73", "1.1"};
    public final String[] inchDn20 = new String[]{"20", "3/4", "1.059", "0.76", "1.141"};
    public final String[] inchDn25a = new String[]{"25", "1", "1.181", "0.88", "1.319"};
    public final String[] inchDn25b = new String[]{"25", "1", "1.315", "1", "1.5"};
    public final String[] inchDn25c = new String[]{"25", "1", "1.327", "1", "1.5"};
    public final String[] inchDn32a = new String[]{"32", "1 1/4", "1.496", "1.18",
            "1.772"};
    public final String[] inchDn32b = new String[]{"32", "1 1/4", "1.66", "1.25",
            "1.875"};
    public final String[] inchDn32c = new String[]{"32", "1 1/4", "1.669", "1.25",
            "1.875"};
    public final String[] inchDn40a = new String[]{"40", "1 1/2", "1.752", "1.34", "2.008"};
    public final String[] inchDn40b = new String[]{"40", "1 1/2", "1.9", "1.5", "2.25"};
    public final String[] inchDn40c = new String[]{"40", "1 1/2", "1.902", "1.5", "2.25"};
    public final String[] inchDn50a = new String[]{"50", "2", "2.244", "1.89", "2.835"};
    public final String[] inchDn50b = new String[]{"50", "2", "2.374", "2", "3"};
    public final String[] inchDn50c = new String[]{"50", "2", "2.5", "2.17", "3.248"};
    public final String[] inchDn65a = new String[]{"65", "2 1/2", "2.756", "2.41",
            "3.622"};
    public final String[] inchDn65b = new String[]{"65", "2 1/2", "2.875", "2.5",
            "3.75"};
    public final String[] inchDn65c = new String[]{"65", "2 1/2", "2.996", "2.5",
            "3.75"};
    public final String[] inchDn80a = new String[]{"80", "3", "3.248", "2.82", "4.232"};
    public final String[] inchDn80b = new String[]{"80", "3", "3.5", "3", "4.5"};
    public final String[] inchDn90 = new String[]{"90", "3 1/2", "4", "3.5", "5.25"};
    public final String[] inchDn100a = new String[]{"100", "4", "4.094", "3.94",
            "5.906"};
    public final String[] inchDn100b = new String[]{"100", "4", "4.252", "3.74",
            "5.61"};
    public final String[] inchDn100c = new String[]{"100", "4", "4.5", "4", "6"};
    public final String[] inchDn125a = new String[]{"125", "5", "5", "4.59", "6.89"};
    public final String[] inchDn125b = new String[]{"125", "5", "5.236", "4.75",
            "7.126"};
    public final String[] inchDn125c = new String[]{"125", "5", "5.5", "5", "7.5"};
    public final String[] inchDn125d = new String[]{"125", "5", "5.563", "5", "7.5"};
    /**
     * Same 25.4 relation as above: metric 152.4 / 25.4 = 6 and 215 / 25.4 ≈ 8.465.
     */
    public final String[] inchDn150a = new String[]{"150", "6", "6", "5.64", "8.465"};
    public final String[] inchDn150b = new String[]{"150", "6", "6.062", "5.91",
            "8.858"};
    public final String[] inchDn150c = new String[]{"150", "6", "6.5", "6.04", "9.055"};
    public final String[] inchDn150d = new String[]{"150", "6", "6.26", "5.67",
            "8.504"};
    public final String[] inchDn150e = new String[]{"150", "6", "6.626", "6", "9"};
    public final String[] inchDn200a = new String[]{"200", "8", "8.031", "7.87",
            "11.811"};
    public final String[] inchDn200b = new String[]{"200", "8", "8.626", "8", "12"};
    public final String[] inchDn250a = new String[]{"250", "10", "10.512", "9.92",
            "14.882"};
    public final String[] inchDn250b = new String[]{"250", "10", "10.748", "10", "15"};
    public final String[] inchDn300a = new String[]{"300", "12", "12.52", "11.94",
            "17.913"};
    public final String[] inchDn300b = new String[]{"300", "12", "12.752", "12", "18"};
    public final String[] inchDn350a = new String[]{"350", "14", "14", "14", "21"};
    public final String[] inchDn350b = new String[]{"350", "14", "14.488", "14",
            "21.004"};
    public final String[] inchDn400a = new String[]{"400", "16", "16", "16", "24"};
    public final String[] inchDn400b = new String[]{"400", "16", "16.496", "16",
            "23.996"};
    public final String[] inchDn450a = new String[]{"450", "18", "18", "18", "27"};
    /**
     * Here the fourth value 18.01 is larger than the third 17.992, as in the matching metric row
     * where 457.33 is larger than 457.
     */
    public final String[] inchDn450b = new String[]{"450", "18", "17.992", "18.01",
            "27.008"};
    public final String[] inchDn500a = new String[]{"500", "20", "20", "20", "30"};
    public final String[] inchDn500b = new String[]{"500", "20", "20.512", "19.62",
            "29.429"};
    public final String[] inchDn550 = new String[]{"550", "22", "22", "22", "33"};
    public final String[] inchDn600 = new String[]{"600", "24", "24", "24", "36"};
    public final String[] inchDn650 = new String[]{"650", "26", "26", "26", "39"};
    public final String[] inchDn700 = new String[]{"700", "28", "28", "28", "42"};
    public final String[] inchDn750 = new String[]{"750", "30", "30", "30", "45"};
    public final String[] inchDn800 = new String[]{"800", "32", "32", "32", "48"};
    public final String[] inchDn850 = new String[]{"850", "34", "34", "34", "51"};
    public final String[] inchDn900 = new String[]{"900", "36", "36", "36", "54"};
    public final String[] inchDn950 = new String[]{"950", "38", "38", "38", "57"};
    public final String[] inchDn1000 = new String[]{"1000", "40", "40", "40", "60"};
    /**
     * Inch values here carry three decimals from the division, for example 1600 / 25.4 ≈ 62.992
     * for the fifth column.
     */
    public final String[] inchDn1050 = new String[]{"1050", "42", "42.007", "42.007",
            "62.992"};
    public final String[] inchDn1100 = new String[]{"1100", "44", "44.015", "44.015",
            "65.984"};
    public final String[] inchDn1150 = new String[]{"1150", "46", "45.984", "45.984",
            "69.015"};
    public final String[] inchDn1200 = new String[]{"1200", "48", "47.992", "47.992",
            "72.007"};
    public final String[] inchDn1300 = new String[]{"1300", "52", "52.007", "52.007",
            "77.992"};
    public final String[] inchDn1400 = new String[]{"1400", "56", "55.984", "55.905",
            "84.015"};
    public final String[] inchDn1500 = new String[]{"1500", "60", "60", "60", "90"};
    public final String[] inchDn1600 = new String[]{"1600", "64", "63.779", "63.779",
            "95.984"};
    public final String[] inchDn1700 = new String[]{"1700", "68", "67.992", "67.992",
            "102.007"};
    public final String[] inchDn1800 = new String[]{"1800", "72", "71.653", "71.929",
            "107.992"};
    /**
     * Last inch row. It sits at index 66 in inchSpecs, the same position as the 2000 row in
     * metricSpecs.
     */
    public final String[] inchDn2000 = new String[]{"2000", "80", "79.527", "80",
            "120"};

    /**
     * Runs the whole setup in one pass: content view, view binding, row lists, spec lists, adapter
     * and then listeners. Because it is final, subclasses cannot override this setup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Lets BaseActivity's setup run before any view work here.
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the bound ids up in the
        // inflated layout. If the two calls were reversed, the ids would not be found in any
        // inflated layout.
        setContentView(R.layout.activity_specifications);
        // Locates DeprecatedSpecificationsActivity_ViewBinding by its name and fills the @BindView
        // fields. Every view access below depends on this call.
        ButterKnife.bind(this);

        // Rows are appended in the order written, and that order becomes the display order, so
        // moving a line here moves the row in the list.
        metricRows.add(Arrays.asList(metricDn15a));
        metricRows.add(Arrays.asList(metricDn20));
        metricRows.add(Arrays.asList(metricDn25a));
        metricRows.add(Arrays.asList(metricDn25b));
        metricRows.add(Arrays.asList(metricDn25c));
        metricRows.add(Arrays.asList(metricDn32a));
        metricRows.add(Arrays.asList(metricDn32b));
        metricRows.add(Arrays.asList(metricDn32c));
        metricRows.add(Arrays.asList(metricDn40a));
        metricRows.add(Arrays.asList(metricDn40b));
        metricRows.add(Arrays.asList(metricDn40c));
        metricRows.add(Arrays.asList(metricDn50a));
        metricRows.add(Arrays.asList(metricDn50b));
        metricRows.add(Arrays.asList(metricDn50c));
        metricRows.add(Arrays.asList(metricDn65a));
        metricRows.add(Arrays.asList(metricDn65b));
        metricRows.add(Arrays.asList(metricDn65c));
        metricRows.add(Arrays.asList(metricDn80a));
        metricRows.add(Arrays.asList(metricDn80b));
        metricRows.add(Arrays.asList(metricDn90));
        metricRows.add(Arrays.asList(metricDn100a));
        metricRows.add(Arrays.asList(metricDn100b));
        metricRows.add(Arrays.asList(metricDn100c));
        metricRows.add(Arrays.asList(metricDn125a));
        metricRows.add(Arrays.asList(metricDn125b));
        metricRows.add(Arrays.asList(metricDn125c));
        metricRows.add(Arrays.asList(metricDn125d));
        metricRows.add(Arrays.asList(metricDn150a));
        metricRows.add(Arrays.asList(metricDn150b));
        metricRows.add(Arrays.asList(metricDn150c));
        metricRows.add(Arrays.asList(metricDn150d));
        metricRows.add(Arrays.asList(metricDn150e));
        metricRows.add(Arrays.asList(metricDn200a));
        metricRows.add(Arrays.asList(metricDn200b));
        metricRows.add(Arrays.asList(metricDn250a));
        metricRows.add(Arrays.asList(metricDn250b));
        metricRows.add(Arrays.asList(metricDn300a));
        metricRows.add(Arrays.asList(metricDn300b));
        metricRows.add(Arrays.asList(metricDn350a));
        metricRows.add(Arrays.asList(metricDn350b));
        metricRows.add(Arrays.asList(metricDn400a));
        metricRows.add(Arrays.asList(metricDn400b));
        metricRows.add(Arrays.asList(metricDn450a));
        metricRows.add(Arrays.asList(metricDn450b));
        metricRows.add(Arrays.asList(metricDn500a));
        metricRows.add(Arrays.asList(metricDn500b));
        metricRows.add(Arrays.asList(metricDn550));
        metricRows.add(Arrays.asList(metricDn600));
        metricRows.add(Arrays.asList(metricDn650));
        metricRows.add(Arrays.asList(metricDn700));
        metricRows.add(Arrays.asList(metricDn750));
        metricRows.add(Arrays.asList(metricDn800));
        metricRows.add(Arrays.asList(metricDn850));
        metricRows.add(Arrays.asList(metricDn900));
        metricRows.add(Arrays.asList(metricDn950));
        metricRows.add(Arrays.asList(metricDn1000));
        metricRows.add(Arrays.asList(metricDn1050));
        metricRows.add(Arrays.asList(metricDn1100));
        metricRows.add(Arrays.asList(metricDn1150));
        metricRows.add(Arrays.asList(metricDn1200));
        metricRows.add(Arrays.asList(metricDn1300));
        metricRows.add(Arrays.asList(metricDn1400));
        metricRows.add(Arrays.asList(metricDn1500));
        metricRows.add(Arrays.asList(metricDn1600));
        metricRows.add(Arrays.asList(metricDn1700));
        metricRows.add(Arrays.asList(metricDn1800));
        metricRows.add(Arrays.asList(metricDn2000));

        // This follows the same sequence as the metric adds. Keep both blocks in the same order so
        // that index i refers to the same first two values in both lists.
        inchRows.add(Arrays.asList(inchDn15));
        inchRows.add(Arrays.asList(inchDn20));
        inchRows.add(Arrays.asList(inchDn25a));
        inchRows.add(Arrays.asList(inchDn25b));
        inchRows.add(Arrays.asList(inchDn25c));
        inchRows.add(Arrays.asList(inchDn32a));
        inchRows.add(Arrays.asList(inchDn32b));
        inchRows.add(Arrays.asList(inchDn32c));
        inchRows.add(Arrays.asList(inchDn40a));
        inchRows.add(Arrays.asList(inchDn40b));
        inchRows.add(Arrays.asList(inchDn40c));
        inchRows.add(Arrays.asList(inchDn50a));
        inchRows.add(Arrays.asList(inchDn50b));
        inchRows.add(Arrays.asList(inchDn50c));
        inchRows.add(Arrays.asList(inchDn65a));
        inchRows.add(Arrays.asList(inchDn65b));
        inchRows.add(Arrays.asList(inchDn65c));
        inchRows.add(Arrays.asList(inchDn80a));
        inchRows.add(Arrays.asList(inchDn80b));
        inchRows.add(Arrays.asList(inchDn90));
        inchRows.add(Arrays.asList(inchDn100a));
        inchRows.add(Arrays.asList(inchDn100b));
        inchRows.add(Arrays.asList(inchDn100c));
        inchRows.add(Arrays.asList(inchDn125a));
        inchRows.add(Arrays.asList(inchDn125b));
        inchRows.add(Arrays.asList(inchDn125c));
        inchRows.add(Arrays.asList(inchDn125d));
        inchRows.add(Arrays.asList(inchDn150a));
        inchRows.add(Arrays.asList(inchDn150b));
        inchRows.add(Arrays.asList(inchDn150c));
        inchRows.add(Arrays.asList(inchDn150d));
        inchRows.add(Arrays.asList(inchDn150e));
        inchRows.add(Arrays.asList(inchDn200a));
        inchRows.add(Arrays.asList(inchDn200b));
        inchRows.add(Arrays.asList(inchDn250a));
        inchRows.add(Arrays.asList(inchDn250b));
        inchRows.add(Arrays.asList(inchDn300a));
        inchRows.add(Arrays.asList(inchDn300b));
        inchRows.add(Arrays.asList(inchDn350a));
        inchRows.add(Arrays.asList(inchDn350b));
        inchRows.add(Arrays.asList(inchDn400a));
        inchRows.add(Arrays.asList(inchDn400b));
        inchRows.add(Arrays.asList(inchDn450a));
        inchRows.add(Arrays.asList(inchDn450b));
        inchRows.add(Arrays.asList(inchDn500a));
        inchRows.add(Arrays.asList(inchDn500b));
        inchRows.add(Arrays.asList(inchDn550));
        inchRows.add(Arrays.asList(inchDn600));
        inchRows.add(Arrays.asList(inchDn650));
        inchRows.add(Arrays.asList(inchDn700));
        inchRows.add(Arrays.asList(inchDn750));
        inchRows.add(Arrays.asList(inchDn800));
        inchRows.add(Arrays.asList(inchDn850));
        inchRows.add(Arrays.asList(inchDn900));
        inchRows.add(Arrays.asList(inchDn950));
        inchRows.add(Arrays.asList(inchDn1000));
        inchRows.add(Arrays.asList(inchDn1050));
        inchRows.add(Arrays.asList(inchDn1100));
        inchRows.add(Arrays.asList(inchDn1150));
        inchRows.add(Arrays.asList(inchDn1200));
        inchRows.add(Arrays.asList(inchDn1300));
        inchRows.add(Arrays.asList(inchDn1400));
        inchRows.add(Arrays.asList(inchDn1500));
        inchRows.add(Arrays.asList(inchDn1600));
        inchRows.add(Arrays.asList(inchDn1700));
        inchRows.add(Arrays.asList(inchDn1800));
        inchRows.add(Arrays.asList(inchDn2000));

        // Maps index 0 to dn, 1 to nps, 2 to outerDiameter, 3 to shortLength and 4 to longLength.
        // Any elements past index 4 would be ignored.
        for (List<String> row : metricRows) {
            SpecificationItem specificationItem = SpecificationItem.builder().dn(row.get(0)).nps(row.get(1)).outerDiameter(row.get(2)).shortLength(row.get(3)).longLength(row.get(4)).build();
            metricSpecs.add(specificationItem);
        }
        // Uses the same mapping as the metric loop, so the two spec lists differ only in the
        // values taken from their rows.
        for (List<String> row : inchRows) {
            SpecificationItem specificationItem = SpecificationItem.builder().dn(row.get(0)).nps(row.get(1)).outerDiameter(row.get(2)).shortLength(row.get(3)).longLength(row.get(4)).build();
            inchSpecs.add(specificationItem);
        }
        // The adapter receives metricSpecs, so the first display is metric.
        specificationAdapter = new SpecificationAdapter(metricSpecs);
        // Vertical and not reversed, so item 0, the 15 / 1/2 row, appears at the top.
        specificationRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        specificationRv.setAdapter(specificationAdapter);

        // Each of the three views gets a different listener class, each constructed with this
        // activity and the value 3. The actions they take are defined in those classes.
        backIv.setOnClickListener(new ScreenClickListener(this, 3));
        specificationsMmTv.setOnClickListener(new ViewClickHandler(this, 3));
        specificationsInchTv.setOnClickListener(new ActivityClickListener(this, 3));
    }
}
