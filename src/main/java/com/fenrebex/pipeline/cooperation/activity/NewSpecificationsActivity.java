/*
 * Shows a pipe specification table for the standard picked in a spinner. onCreate binds the views,
 * attaches an empty NewSpecAdapter and restores the last saved standard position. It then
 * highlights the left option of each toggle pair, wires the click listeners and calls
 * refreshSpecs. refreshSpecs is the single place that turns the current field state (standardType,
 * selectedSize, unitMode, elbowMode) into header labels, column flags and a new item list for the
 * adapter. Code that changes those fields has to call it again for the table to follow.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseActivity;
import app.core.DimensionClickListener;
import app.core.ResourceStrings;
import app.core.InfoClickListener;
import app.core.ModeClickListener;
import app.core.NewSpecAdapter;
import app.core.PipeSizeTable;
import app.core.SharedPrefs;
import app.core.SpecItem;
import app.core.StandardSelectListener;
import app.core.StringBuilderFactory;
import app.core.ViewClickListener;

public class NewSpecificationsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.spinner_standard)
    public Spinner standardSpinner;
    @BindView(R.id.tv_mm)
    public TextView mmTv;
    @BindView(R.id.tv_inch)
    public TextView inchTv;
    @BindView(R.id.tv_lr)
    public TextView lrTv;
    @BindView(R.id.tv_sr)
    public TextView srTv;
    @BindView(R.id.tv_bend_radius)
    public TextView bendRadiusTv;
    @BindView(R.id.tv_center_height)
    public TextView centerHeightTv;
    @BindView(R.id.iv_standard_info)
    public ImageView standardInfoIv;
    @BindView(R.id.ll_filter_area)
    public LinearLayout filterArea;
    @BindView(R.id.tv_outer_diameter1_header)
    public TextView outerDiameter1HeaderTv;
    @BindView(R.id.tv_outer_diameter2_header)
    public TextView outerDiameter2HeaderTv;
    @BindView(R.id.tv_value_header1)
    public TextView valueHeader1Tv;
    @BindView(R.id.tv_value_header2)
    public TextView valueHeader2Tv;
    @BindView(R.id.rv_spec)
    public RecyclerView specRecyclerView;

    /**
     * Backs specRecyclerView; refreshSpecs replaces its item list and column flags together and
     * then redraws it.
     */
    public NewSpecAdapter specAdapter;

    /**
     * State read by refreshSpecs. Standards 1 and 5 get their own header and column rules there,
     * and selectedSize is forced back to 1 whenever standardType is not 1.
     */
    public int standardType = 1;
    public int selectedSize = 1;
    /**
     * With any standard other than 5, unitMode 2 switches the value columns to flangeDiameter,
     * flangeThickness and weight. elbowMode true leaves only one value column filled.
     */
    public int unitMode = 1;
    public boolean elbowMode = true;
    public int bendMode = 1;
    public int extraIndex = 1;
    public boolean extraFlag = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_specifications);
        ButterKnife.bind(this);

        specRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the view has an adapter before refreshSpecs fills it at the
        // end of onCreate.
        specAdapter = new NewSpecAdapter(this, new ArrayList<>());
        specRecyclerView.setAdapter(specAdapter);

        // Five entries, so a valid saved position is 0 to 4.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.item_standard_spinner_selected,
                new String[]{getString(R.string.standard_official), getString(R.string.standard_gb), getString(R.string.standard_sh),
                        getString(R.string.standard_asme), getString(R.string.standard_iso)});
        spinnerAdapter.setDropDownViewResource(R.layout.item_standard_spinner_dropdown);
        standardSpinner.setAdapter(spinnerAdapter);
        // With no stored context the spinner falls back to the first entry. Otherwise the position
        // stored under last_standard is read back, defaulting to 0.
        Context context = SharedPrefs.context;
        int saved;
        if (context == null) {
            saved = 0;
        } else {
            saved = context.getSharedPreferences("specification_pref", Context.MODE_PRIVATE).getInt("last_standard", 0);
        }
        // Clamps a stale or out-of-range value, e.g. 7 with five entries, to 0 so setSelection
        // always gets a valid index.
        if (saved < 0 || saved >= spinnerAdapter.getCount()) {
            saved = 0;
        }
        standardSpinner.setSelection(saved);

        // Each toggle pair starts with its left option highlighted.
        highlightPair(mmTv, inchTv, true);
        highlightPair(lrTv, srTv, true);
        highlightPair(bendRadiusTv, centerHeightTv, true);

        backIv.setOnClickListener(new ViewClickListener(this, 0));
        standardSpinner.setOnItemSelectedListener(new StandardSelectListener(this));

        standardInfoIv.setOnClickListener(new InfoClickListener(this, 0));
        // Each listener class serves two views and is built with 0 for one and 1 for the other.
        mmTv.setOnClickListener(new ModeClickListener(this, 0));
        inchTv.setOnClickListener(new DimensionClickListener(this, 0));
        lrTv.setOnClickListener(new ViewClickListener(this, 1));
        srTv.setOnClickListener(new InfoClickListener(this, 1));
        bendRadiusTv.setOnClickListener(new ModeClickListener(this, 1));
        centerHeightTv.setOnClickListener(new DimensionClickListener(this, 1));

        // Builds the first table from the field defaults.
        refreshSpecs();
    }

    /**
     * Gives one view of the pair the selected background and the other the normal one. right may
     * be null, in which case only left changes.
     */
    public final void highlightPair(TextView left, TextView right, boolean leftActive) {
        if (leftActive) {
            left.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
            if (right != null) {
                right.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
            }
        } else {
            left.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
            if (right != null) {
                right.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
            }
        }
    }

    /**
     * Rebuilds the table in three steps: pick the rows for the current standard, decide which
     * optional columns and headers show, then map every row into a SpecItem and hand the list to
     * specAdapter.
     */
    public final void refreshSpecs() {
        // Only standard 1 keeps a size choice; every other standard reads its rows with
        // selectedSize 1.
        if (standardType != 1) {
            selectedSize = 1;
        }
        List<PipeSizeTable.PipeRow> rows;
        // StringBuilderFactory.ordinal maps standardType to a case. Cases 1 to 4 parse one of
        // PipeSizeTable's four tables and pass it through rowsOrDefault with selectedSize;
        // anything else takes defaultRows.
        switch (StringBuilderFactory.ordinal(standardType)) {
            case 1:
                rows = PipeSizeTable.rowsOrDefault(PipeSizeTable.parseRows(PipeSizeTable.tableStandard), selectedSize);
                break;
            case 2:
                rows = PipeSizeTable.rowsOrDefault(PipeSizeTable.parseRows(PipeSizeTable.tableExtended), selectedSize);
                break;
            case 3:
                rows = PipeSizeTable.rowsOrDefault(PipeSizeTable.parseRows(PipeSizeTable.tableSchedule), selectedSize);
                break;
            case 4:
                rows = PipeSizeTable.rowsOrDefault(PipeSizeTable.parseRows(PipeSizeTable.tableLight), selectedSize);
                break;
            default:
                rows = PipeSizeTable.defaultRows(selectedSize);
                break;
        }

        // The second outer diameter column turns on as soon as one row has a non-empty
        // threadLength.
        boolean hasDual = false;
        for (PipeSizeTable.PipeRow row : rows) {
            if (!TextUtils.isEmpty(row.threadLength)) {
                hasDual = true;
                break;
            }
        }
        // The first value column shows whenever there are rows; the second depends on the standard
        // and the modes.
        boolean showPrimary = !rows.isEmpty();
        boolean showSecondary = false;
        if (standardType == 5) {
            for (PipeSizeTable.PipeRow row : rows) {
                if (!TextUtils.isEmpty(row.pressureRating)) {
                    showSecondary = true;
                    break;
                }
            }
        } else if (!elbowMode && standardType != 1 && unitMode != 2) {
            for (PipeSizeTable.PipeRow row : rows) {
                if (!TextUtils.isEmpty(row.boltCount)) {
                    showSecondary = true;
                    break;
                }
            }
        }
        // Standard 2 gets the primary outer diameter label, and the second diameter header appears
        // only if hasDual is also true.
        boolean primaryHeader = standardType == 2;

        outerDiameter1HeaderTv.setText(getString(primaryHeader ? R.string.outside_diameter_primary : R.string.outside_diameter));
        if (primaryHeader && hasDual) {
            outerDiameter2HeaderTv.setVisibility(View.VISIBLE);
            outerDiameter2HeaderTv.setText(getString(R.string.outside_diameter_secondary));
        } else {
            outerDiameter2HeaderTv.setVisibility(View.GONE);
        }
        if (showPrimary) {
            valueHeader1Tv.setVisibility(View.VISIBLE);
            // Standards 1 and 5 and elbow mode all label the first value column as elbow radius.
            // Only the remaining case shows the 90 degree center height.
            if (standardType == 1) {
                valueHeader1Tv.setText(getString(R.string.elbow_radius));
            } else if (standardType == 5) {
                valueHeader1Tv.setText(getString(R.string.elbow_radius));
            } else if (elbowMode) {
                valueHeader1Tv.setText(getString(R.string.elbow_radius));
            } else {
                valueHeader1Tv.setText(getString(R.string.center_height_90));
            }
        } else {
            valueHeader1Tv.setVisibility(View.GONE);
        }
        if (showSecondary) {
            valueHeader2Tv.setVisibility(View.VISIBLE);
            // Standard 5 labels its second column as the 90 degree center height; all others use
            // 45 degree.
            if (standardType == 5) {
                valueHeader2Tv.setText(getString(R.string.center_height_90));
            } else {
                valueHeader2Tv.setText(getString(R.string.center_height_45));
            }
        } else {
            valueHeader2Tv.setVisibility(View.GONE);
        }

        ArrayList<SpecItem> items = new ArrayList<>(rows.size());
        for (PipeSizeTable.PipeRow row : rows) {
            String primary;
            String secondary;
            // Standard 5 always takes wallThickness and pressureRating, whatever the modes are.
            if (standardType == 5) {
                primary = row.wallThickness;
                secondary = row.pressureRating;
            } else {
                // Inside this branch standardType is never 5, so this is true exactly when
                // unitMode is 2.
                boolean useFirstElbow = (standardType != 5 && unitMode == 2);
                // Elbow mode fills one value and leaves the second empty. With elbowMode off,
                // unitMode 2 yields flangeThickness and weight, and unitMode 1 yields
                // pressureRating and boltCount.
                if (elbowMode) {
                    primary = useFirstElbow ? row.flangeDiameter : row.wallThickness;
                    secondary = "";
                } else {
                    primary = useFirstElbow ? row.flangeThickness : row.pressureRating;
                    secondary = useFirstElbow ? row.weight : row.boltCount;
                }
            }
            items.add(new SpecItem(
                    row.nominalSize,
                    row.inchSize,
                    row.outerDiameter,
                    row.threadLength,
                    primary,
                    secondary));
        }
        // The list and all three flags are swapped in before notifyDataSetChanged redraws every
        // row at once.
        specAdapter.items = items;
        specAdapter.showOuterDiameter2 = hasDual;
        specAdapter.showValuePrimary = showPrimary;
        specAdapter.showValueSecondary = showSecondary;
        specAdapter.notifyDataSetChanged();
    }

}
