/*
 * Fills NewSpecificationsActivity's view fields from a layout root. Each ViewFinder.find call
 * looks up one id, checks it against the expected widget class and assigns the result, with the
 * quoted field name as its label. It covers the back icon, the standard spinner, the three toggle
 * pairs, the info icon, the filter area, four column headers and the table list.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class NewSpecificationsActivity_ViewBinding implements Unbinder {
    /**
     * Assigns all fifteen fields in one pass, so the activity's setup code can use any of them
     * right after binding.
     */
    public NewSpecificationsActivity_ViewBinding(NewSpecificationsActivity activity, View source) {
        activity.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        activity.standardSpinner = ViewFinder.find(source, R.id.spinner_standard, "field 'standardSpinner'", Spinner.class);
        activity.mmTv = ViewFinder.find(source, R.id.tv_mm, "field 'mmTv'", TextView.class);
        activity.inchTv = ViewFinder.find(source, R.id.tv_inch, "field 'inchTv'", TextView.class);
        activity.lrTv = ViewFinder.find(source, R.id.tv_lr, "field 'lrTv'", TextView.class);
        activity.srTv = ViewFinder.find(source, R.id.tv_sr, "field 'srTv'", TextView.class);
        activity.bendRadiusTv = ViewFinder.find(source, R.id.tv_bend_radius, "field 'bendRadiusTv'", TextView.class);
        activity.centerHeightTv = ViewFinder.find(source, R.id.tv_center_height, "field 'centerHeightTv'", TextView.class);
        activity.standardInfoIv = ViewFinder.find(source, R.id.iv_standard_info, "field 'standardInfoIv'", ImageView.class);
        activity.filterArea = ViewFinder.find(source, R.id.ll_filter_area, "field 'filterArea'", LinearLayout.class);
        activity.outerDiameter1HeaderTv = ViewFinder.find(source, R.id.tv_outer_diameter1_header, "field 'outerDiameter1HeaderTv'", TextView.class);
        activity.outerDiameter2HeaderTv = ViewFinder.find(source, R.id.tv_outer_diameter2_header, "field 'outerDiameter2HeaderTv'", TextView.class);
        activity.valueHeader1Tv = ViewFinder.find(source, R.id.tv_value_header1, "field 'valueHeader1Tv'", TextView.class);
        activity.valueHeader2Tv = ViewFinder.find(source, R.id.tv_value_header2, "field 'valueHeader2Tv'", TextView.class);
        activity.specRecyclerView = ViewFinder.find(source, R.id.rv_spec, "field 'specRecyclerView'", RecyclerView.class);
    }

    /**
     * Leaves every assigned field in place; nothing is released.
     */
    public void unbind() {
    }
}
