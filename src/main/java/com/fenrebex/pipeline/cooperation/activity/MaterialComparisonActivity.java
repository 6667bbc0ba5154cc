/*
 * Builds a fixed, in-memory lookup table that pairs material grades in one naming scheme with
 * their counterparts in another, and shows it in a scrollable list with a search box. Everything
 * happens in onCreate: views are bound, eight category lists of MaterialItem entries are filled,
 * the lists are put into an insertion-ordered map, and that map is handed to the list adapter. The
 * search box gets a query listener built with this activity. Its text colours are set from whether
 * the device is in night mode. The data is rebuilt from literals on every creation, so nothing is
 * read from disk or the network.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import app.core.BaseActivity;
import app.core.MaterialItem;
import app.core.MaterialListAdapter;
import app.core.SearchQueryListener;

public class MaterialComparisonActivity extends BaseActivity {

    /**
     * Created at the end of onCreate from materialMap. It stays null until then, so code reached
     * before that point must not use it.
     */
    public MaterialListAdapter adapter;
    /**
     * Filled by ButterKnife.bind in onCreate. Like the other bound views, it is null until that
     * call runs.
     */
    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(R.id.rv_material)
    public RecyclerView materialRv;
    /**
     * Back arrow; its click handler closes the activity.
     */
    @BindView(R.id.iv_back)
    public ImageView backIv;

    /**
     * Category label to that category's entries, kept in insertion order, so iterating the map
     * yields categories in the order of the put calls. The field is final but its contents are
     * not, and the adapter is given this same map object rather than a snapshot.
     */
    public final LinkedHashMap<String, LinkedList<MaterialItem>> materialMap = new LinkedHashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first so BaseActivity and the platform finish their own setup before any view
        // work.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_comparison);
        // Binding looks up each annotated id in the layout just inflated, so it has to follow
        // setContentView; called earlier, the lookups would find no views.
        ButterKnife.bind(this);

        // Shows the search field expanded instead of as a collapsed icon the user must tap first.
        searchView.setIconifiedByDefault(false);
        // Drops any focus the expanded field took, so the activity does not open with the search
        // field focused.
        searchView.clearFocus();

        // Each entry carries a material group, a grade in the first naming (english), and its
        // counterparts in the second naming (chinese). A field holding several values separates
        // them with "\n", one per line, and an empty string marks a grade with no counterpart on
        // that side.
        LinkedList<MaterialItem> pipe = new LinkedList<>();
        // Within every category list, entries with the same material value sit in one contiguous
        // run. The runs are in the order this first list uses, for example 碳钢, then 低合金钢, then
        // 不锈钢. A new entry belongs inside its material's run to keep that layout.
        pipe.add(MaterialItem.builder()
                .material("碳钢")
                .english("A53-A")
                .chinese("10\nGB 8163\nGB 9948")
                .build()
        );
        // Here chinese expands to three lines when shown as line-separated text: "20", "GB 8163"
        // and "GB 9948".
        pipe.add(MaterialItem.builder().material("碳钢").english("A53-B").chinese("20\nGB 8163\nGB 9948").build());
        // An empty chinese value records the grade with no counterpart in the second naming, as
        // opposed to leaving the grade out.
        pipe.add(MaterialItem.builder().material("碳钢").english("A53-C").chinese("").build());
        pipe.add(MaterialItem.builder().material("碳钢").english("A106-A").chinese("10\nGB 8163\nGB 9948").build());
        pipe.add(MaterialItem.builder().material("碳钢").english("A106-B").chinese("20\nGB 8163\n20G\nGB 5310").build());
        pipe.add(MaterialItem.builder().material("碳钢").english("A106-C").chinese("16Mn").build());
        pipe.add(MaterialItem.builder().material("碳钢").english("A120").chinese("Q235\nGB 3092").build());
        pipe.add(MaterialItem.builder().material("碳钢").english("A134").chinese("Q235\nGB 3092").build());
        pipe.add(MaterialItem.builder().material("碳钢").english("A139").chinese("Q235").build());
        pipe.add(MaterialItem.builder().material("碳钢").english("A333-1").chinese("").build());
        pipe.add(MaterialItem.builder().material("碳钢").english("A333-6").chinese("").build());
        // The reverse case: english is empty, so this row lists a second-naming grade that has no
        // match in the first.
        pipe.add(MaterialItem.builder().material("低合金钢").english("").chinese("16Mn").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A333-3").chinese("").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A333-8").chinese("").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A335-P1").chinese("16Mo\n15Mo3").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A335-P2").chinese("12CrMo\nGB 5310").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A335-P5").chinese("15CrMo\nGB 9948").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A335-P9").chinese("").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A335-P11").chinese("12Cr1MoV\nGB 5310").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A335-P12").chinese("15CrMo\nGB 9948").build());
        pipe.add(MaterialItem.builder().material("低合金钢").english("A335-P22").chinese("12Cr2Mo\nGB 5310\n10MoWvNb").build());
        // Stainless rows carry the longest multi-line values; the next row, for example, holds
        // five lines in one string.
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP304").chinese("0Cr18Ni9\n0Cr19Ni9\nGB 12771\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP304H").chinese("0Cr18Ni9\n0Cr19Ni9\nGB 13296\nGB 5310\nGB 9948").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP304L").chinese("00Cr19Ni10\n00Cr19Ni11\nGB 12771\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP309").chinese("0Cr23Ni13\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP310").chinese("0Cr25Ni20\nGB 12771\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP316").chinese("0Cr17Ni12Mo2\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP316H").chinese("1Cr17Ni12Mo2\n1Cr18Ni12Mo2Ti\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP316L").chinese("00Cr17Ni14Mo2\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP317").chinese("0Cr19Ni13Mo3\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP317L").chinese("00Cr19Ni13Mo3\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP321").chinese("0Cr18Ni10Ti\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP321H").chinese("1Cr18Ni9Ti\nGB 12771\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP347").chinese("0Cr18Ni11Nb\nGB 12771\nGB 13296\nGB/T 14976").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP347H").chinese("1Cr18Ni11Nb\n1Cr19Ni11Nb\nGB 12771\nGB 13296\nGB 5310\nGB 9948").build());
        pipe.add(MaterialItem.builder().material("不锈钢").english("A312-TP410").chinese("0Cr13\nGB/T 14976").build());

        // Plate entries, built the same way and kept in the same material order as the pipe list.
        LinkedList<MaterialItem> plate = new LinkedList<>();
        plate.add(MaterialItem.builder()
                .material("碳钢")
                .english("A283-C")
                .chinese("")
                .build()
        );
        // Not every multi-value field is split only by newlines. The first line here lists several
        // letters with an enumeration comma, so anything splitting on "\n" keeps them together as
        // one line.
        plate.add(MaterialItem.builder().material("碳钢").english("A283-D").chinese("235-A、B、C\nGB 700").build());
        plate.add(MaterialItem.builder().material("碳钢").english("A515Gr.55").chinese("").build());
        plate.add(MaterialItem.builder().material("碳钢").english("A515Gr.60").chinese("20g\n20R\n20\nGB 713\nGB 6654\nGB 710").build());
        // The first line holds two grades joined by a full-width comma, not by "\n", so a
        // line-based split yields "22g，16Mng" and "GB 713" as the two lines.
        plate.add(MaterialItem.builder().material("碳钢").english("A515Gr.65").chinese("22g，16Mng\nGB 713").build());
        plate.add(MaterialItem.builder().material("碳钢").english("A515Gr.70").chinese("").build());
        plate.add(MaterialItem.builder().material("碳钢").english("A516-60").chinese("20g\n20R\n20\nGB 713\nGB 6654").build());
        plate.add(MaterialItem.builder().material("碳钢").english("A516-65").chinese("22g，16Mng\nGB 713").build());
        plate.add(MaterialItem.builder().material("碳钢").english("A516-70").chinese("").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A662-C").chinese("16Mng\n16MnDR\nGB 713\nGB 6654\nGB 3531").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A204-A").chinese("").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A204-B").chinese("").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A387-2").chinese("").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A387-11").chinese("").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A387-12").chinese("").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A387-21").chinese("").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A387-22").chinese("").build());
        plate.add(MaterialItem.builder().material("低合金钢").english("A387-5").chinese("").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY304").chinese("0Cr19Ni9\nGB 3280\nGB 4237\nGB 4238\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY304L").chinese("00Cr19Ni10\nGB 3280\nGB 4237\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY309S(H)").chinese("0Cr23Ni13\nGB 3280\nGB 4237\nGB 4238\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY310S(H)").chinese("0Cr25Ni20\nGB 3280\nGB 4237\nGB 4238\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY316").chinese("0Cr17Ni12Mo2\nGB 3280\nGB 4237\nGB 4238\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY316L").chinese("00Cr17Ni14Mo2\nGB 3280\nGB 4237\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY317").chinese("0Cr19Ni13Mo3\nGB 3280\nGB 4237\nGB 4238\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY317L").chinese("00Cr19Ni13Mo3\nGB 3280\nGB 4237\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY321").chinese("0Cr18Ni10Ti\nGB 3280\nGB 4237\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY321H").chinese("1Cr18Ni9Ti\nGB 3280\nGB 4237\nGB 4238\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY347").chinese("0Cr18Ni11Nb\nGB 3280\nGB 4237\nGB 4238\nGB 13296").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY410").chinese("1Cr13\nGB 3280\nGB 4237\nGB 4238").build());
        plate.add(MaterialItem.builder().material("不锈钢").english("A240-TY430").chinese("1Cr17\nGB 3280\nGB 4237").build());

        // Fittings list; same field layout and material ordering as the lists above.
        LinkedList<MaterialItem> fittings = new LinkedList<>();
        fittings.add(MaterialItem.builder()
                .material("碳钢")
                .english("A234-WPB")
                .chinese("20")
                .build()
        );
        fittings.add(MaterialItem.builder().material("碳钢").english("A234-WPC").chinese("").build());
        fittings.add(MaterialItem.builder().material("碳钢").english("A234-WPL6").chinese("").build());
        // Another row with an empty english value, placed at the end of the carbon-steel run so
        // that run stays contiguous.
        fittings.add(MaterialItem.builder().material("碳钢").english("").chinese("20G").build());
        fittings.add(MaterialItem.builder().material("低合金钢").english("A234-WP1").chinese("16Mo").build());
        fittings.add(MaterialItem.builder().material("低合金钢").english("A234-WP12").chinese("15CrMo").build());
        fittings.add(MaterialItem.builder().material("低合金钢").english("A234-WP11").chinese("12Cr1MoV").build());
        fittings.add(MaterialItem.builder().material("低合金钢").english("A234-WP22").chinese("12Cr2Mo").build());
        fittings.add(MaterialItem.builder().material("低合金钢").english("A234-WP5").chinese("1Cr5Mo").build());
        fittings.add(MaterialItem.builder().material("低合金钢").english("A234-WP9").chinese("").build());
        fittings.add(MaterialItem.builder().material("低合金钢").english("A234-WPL3").chinese("").build());
        fittings.add(MaterialItem.builder().material("低合金钢").english("A234-WPL8").chinese("").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP304").chinese("0Cr19Ni9").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP304H").chinese("1Cr18Ni9").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP304L").chinese("00Cr19Ni10").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP316").chinese("0Cr17Ni12Mo2").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP316H").chinese("1Cr17Ni14Mo2").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP316L").chinese("00Cr17Ni14Mo2").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP317").chinese("0Cr19Ni13Mo3").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP317L").chinese("00Cr17Ni14Mo3").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP321").chinese("0Cr18Ni10Ti").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP321H").chinese("1Cr18Ni11Ti").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP347").chinese("0Cr19Ni11Nb").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP347H").chinese("1Cr19Ni11Nb").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP309").chinese("0Cr23Ni13").build());
        fittings.add(MaterialItem.builder().material("不锈钢").english("A403-WP310").chinese("0Cr25Ni20").build());

        // Forging list; several rows here leave the chinese side empty.
        LinkedList<MaterialItem> forging = new LinkedList<>();
        forging.add(MaterialItem.builder()
                .material("碳钢")
                .english("A105")
                .chinese("")
                .build()
        );
        forging.add(MaterialItem.builder().material("碳钢").english("A181-1").chinese("").build());
        forging.add(MaterialItem.builder().material("碳钢").english("A181-11").chinese("").build());
        forging.add(MaterialItem.builder().material("碳钢").english("A350-LF2").chinese("").build());
        forging.add(MaterialItem.builder().material("低合金钢").english("A182-F1").chinese("16Mo").build());
        forging.add(MaterialItem.builder().material("低合金钢").english("A182-F2").chinese("12CrMo\nJB 4726").build());
        forging.add(MaterialItem.builder().material("低合金钢").english("A182-F5").chinese("1Cr5Mo\nJB 4726").build());
        forging.add(MaterialItem.builder().material("低合金钢").english("A182-F9").chinese("1Cr9Mo\nJB 4726").build());
        forging.add(MaterialItem.builder().material("低合金钢").english("A182-F11").chinese("12Cr1MoV\nJB 4726").build());
        forging.add(MaterialItem.builder().material("低合金钢").english("A182-F12").chinese("15CrMo\nJB 4726").build());
        forging.add(MaterialItem.builder().material("低合金钢").english("A182-F22").chinese("12Cr2Mo1\nJB 4726").build());
        forging.add(MaterialItem.builder().material("低合金钢").english("A350-LF3").chinese("").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-F6a CLass1").chinese("").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-Cr.304").chinese("0Cr18Ni9\nJB 4726").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-Cr.F304H").chinese("").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-Cr.F304L").chinese("00Cr19Ni10\nJB 4726").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-F310").chinese("Cr25Ni20").build());
        // Grade text is stored exactly as typed, hyphens and spacing included. Any text match
        // against english sees this spelling, not a normalised one.
        forging.add(MaterialItem.builder().material("不锈钢").english("A182Cr.F316").chinese("0Cr17Ni12Mo2\n0Cr18Ni12Mo2Ti\nJB 4728").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182Cr.F316H").chinese("").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182Cr.F316L").chinese("00Cr17Ni14Mo2\nJB 4728").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-F317").chinese("").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-F321").chinese("0Cr18Ni10Ti\nJB 4728").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-F321H").chinese("1Cr18Ni9Ti\nJB 4728").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-F347H").chinese("").build());
        forging.add(MaterialItem.builder().material("不锈钢").english("A182-F347").chinese("").build());

        // Castings list; it ends with the only run in any list whose material is 特殊合金, so it has
        // four material runs instead of three.
        LinkedList<MaterialItem> castings = new LinkedList<>();
        castings.add(MaterialItem.builder()
                .material("碳钢")
                .english("A216-WCA")
                .chinese("WCA\nZG15\nGB 11352")
                .build()
        );
        castings.add(MaterialItem.builder().material("碳钢").english("A216-WCB").chinese("WCB\nZG25\nGB 11352").build());
        castings.add(MaterialItem.builder().material("碳钢").english("A216-WCC").chinese("WCC\nZG35\nGB 11352").build());
        castings.add(MaterialItem.builder().material("碳钢").english("A352-LCB").chinese("").build());
        castings.add(MaterialItem.builder().material("低合金钢").english("A217-WC1").chinese("ZG20CrMo").build());
        castings.add(MaterialItem.builder().material("低合金钢").english("A217-WC6").chinese("WC6\nZG20CrMoV").build());
        castings.add(MaterialItem.builder().material("低合金钢").english("A217-WC9").chinese("WC9\nZG15Cr1Mo1V").build());
        castings.add(MaterialItem.builder().material("低合金钢").english("A217-C5").chinese("C5\nZG2Cr5Mo").build());
        castings.add(MaterialItem.builder().material("低合金钢").english("A217-C12").chinese("C12").build());
        castings.add(MaterialItem.builder().material("低合金钢").english("A352-LC1").chinese("").build());
        castings.add(MaterialItem.builder().material("低合金钢").english("A352-LC2").chinese("").build());
        castings.add(MaterialItem.builder().material("低合金钢").english("A352-LC3").chinese("").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A217-CA15").chinese("ZG1Gr13\nGB 2100").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A351-CF3").chinese("CF3\nZG00Cr18Ni10\nGB 2100").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A351-CF8").chinese("CF8\nZG0Cr18Ni9\nGB 2100").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A351-CF3M").chinese("CF3M\nZG0Cr17Ni12Mo2").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A351-CF8M").chinese("CF8M\nZG0Cr18Ni12Mo2T\nGB 2100").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A351-CF8C").chinese("CF8C").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A351-CH20").chinese("").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A351-CK20").chinese("").build());
        castings.add(MaterialItem.builder().material("不锈钢").english("A351-CN7M").chinese("CN7M").build());
        // Each of the three rows in this run leaves chinese empty.
        castings.add(MaterialItem.builder().material("特殊合金").english("A494-M-35-1").chinese("").build());
        castings.add(MaterialItem.builder().material("特殊合金").english("A494-CY40").chinese("").build());
        castings.add(MaterialItem.builder().material("特殊合金").english("A494-CW-12MW").chinese("").build());

        // Cast-iron entries all use an empty material value, so this list has a single run with no
        // material grouping.
        LinkedList<MaterialItem> castingIron = new LinkedList<>();
        castingIron.add(MaterialItem.builder()
                .material("")
                .english("A126 CL. A")
                .chinese("HT150\nGB 9439")
                .build()
        );
        castingIron.add(MaterialItem.builder().material("").english("A126 CL. B").chinese("HT200\nGB 9439").build());
        castingIron.add(MaterialItem.builder().material("").english("A126 CL. C").chinese("HT300\nGB 9439").build());
        castingIron.add(MaterialItem.builder().material("").english("A338").chinese("").build());
        castingIron.add(MaterialItem.builder().material("").english("A395").chinese("").build());
        // Chinese values follow the same "\n" layout here: a grade line followed by a standard
        // line.
        castingIron.add(MaterialItem.builder().material("").english("A536-60-40-18").chinese("QT400-18\nGB 1348").build());
        castingIron.add(MaterialItem.builder().material("").english("A536-65-45-12").chinese("").build());
        castingIron.add(MaterialItem.builder().material("").english("A48 CL. No20A").chinese("HT150\nGB 9439").build());
        castingIron.add(MaterialItem.builder().material("").english("A48 CL. No25A").chinese("HT200\nGB 9439").build());

        // Bolt list. Its carbon-steel run has a single row, followed by low-alloy and stainless
        // runs.
        LinkedList<MaterialItem> bolt = new LinkedList<>();
        bolt.add(MaterialItem.builder()
                .material("碳钢")
                .english("A370")
                .chinese("BL3\nQ235-A\nGB 175\nGB 700")
                .build()
        );
        bolt.add(MaterialItem.builder().material("低合金钢").english("A193-B5").chinese("").build());
        bolt.add(MaterialItem.builder().material("低合金钢").english("A193-B7").chinese("35CrMo\n35CrMoA\nGB 3077").build());
        bolt.add(MaterialItem.builder().material("低合金钢").english("A193-B16").chinese("25Cr2MoVA\nGB 3077").build());
        bolt.add(MaterialItem.builder().material("低合金钢").english("A320-L7").chinese("35CrMo\nGB 3077").build());
        bolt.add(MaterialItem.builder().material("不锈钢").english("A193-B8").chinese("0Cr18Ni9\nGB 1220").build());
        bolt.add(MaterialItem.builder().material("不锈钢").english("A193-B8C").chinese("").build());
        bolt.add(MaterialItem.builder().material("不锈钢").english("A193-B8T").chinese("1Cr18Ni9Ti\nGB 1220").build());
        bolt.add(MaterialItem.builder().material("不锈钢").english("A193-B8M").chinese("0Cr18Ni12Mo2Ti\nGB 1220").build());

        // Nut list, in the same material order as the bolt list.
        LinkedList<MaterialItem> nut = new LinkedList<>();
        nut.add(MaterialItem.builder()
                .material("碳钢")
                .english("A563-A")
                .chinese("Q235-A\nBL2\nGB 700\nGB 715")
                .build()
        );
        nut.add(MaterialItem.builder().material("碳钢").english("A194-2H").chinese("35\nGB 699").build());
        nut.add(MaterialItem.builder().material("低合金钢").english("A194-3").chinese("").build());
        // Here the english field itself holds two grades, one per line, that share the same
        // chinese counterparts.
        nut.add(MaterialItem.builder().material("低合金钢").english("A194-4\nA194-7").chinese("35CrMo\n35CrMoA\nGB 699").build());
        nut.add(MaterialItem.builder().material("不锈钢").english("A194-8").chinese("0Cr18Ni9\nGB 1220").build());
        nut.add(MaterialItem.builder().material("不锈钢").english("A194-8C").chinese("1Cr18Ni11Nb\nGB 1200").build());
        nut.add(MaterialItem.builder().material("不锈钢").english("A194-8T").chinese("1Cr18Ni9Ti\nGB 1220").build());
        nut.add(MaterialItem.builder().material("不锈钢").english("A194-8M").chinese("0Cr18Ni12Mo2Ti\nGB 1220").build());

        // Each label is a distinct key. Putting an existing label again would replace that list
        // but keep its original position in the iteration order.
        materialMap.put("管子", pipe);
        materialMap.put("板材", plate);
        materialMap.put("管件", fittings);
        materialMap.put("锻件", forging);
        materialMap.put("铸件", castings);
        materialMap.put("铸铁", castingIron);
        materialMap.put("螺栓", bolt);
        materialMap.put("螺母", nut);

        // The adapter is built only after all eight categories are in the map, so it is
        // constructed with the complete data set.
        adapter = new MaterialListAdapter(this, materialMap);
        // A vertical linear layout; without a layout manager the RecyclerView would lay out no
        // rows.
        materialRv.setLayoutManager(new LinearLayoutManager(this));
        materialRv.setAdapter(adapter);
        // finish() closes the activity and returns to the previous screen in the task.
        backIv.setOnClickListener(v -> finish());
        // The listener is given this activity. Because adapter, materialMap and the bound views
        // are public fields, code holding the activity can reach them directly.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // search_src_text is the id of the SearchView's internal text field. It is a restricted
        // library id, hence the lint suppression on this lookup.
        @SuppressLint("RestrictedApi") SearchView.SearchAutoComplete editText = searchView.findViewById(R.id.search_src_text);
        // The lookup can yield null if the SearchView layout has no view with that id. In that
        // case the text keeps its default colours and nothing else changes.
        if (editText != null) {
            // Masking isolates the night bits of uiMode from the device-type bits. For example,
            // uiMode 0x21 (normal type 0x01 plus night-yes 0x20) masked with 0x30 gives 0x20,
            // which equals UI_MODE_NIGHT_YES, so the dark colours are used. A "not night" or
            // undefined value takes the else branch.
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // Dark-theme hint and text colours.
                editText.setHintTextColor(ContextCompat.getColor(this, R.color.translate_search_hint_dark));
                editText.setTextColor(ContextCompat.getColor(this, R.color.translate_search_text_dark));
            } else {
                // Colours for the light theme, and also for an undefined night mode, since only an
                // exact night-yes match takes the branch above. This runs once per creation; a
                // configuration change that recreates the activity runs onCreate again and
                // re-evaluates the branch.
                editText.setHintTextColor(ContextCompat.getColor(this, R.color.input_hint_color));
                editText.setTextColor(ContextCompat.getColor(this, R.color.input_text_color));
            }
        }
    }
}
