package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

/**
 * Copies the pager, the radio group and its three tab buttons from the inflated layout into
 * MainActivity's public fields by id. Each field's name is passed to ViewFinder as text.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.vpMain = ViewFinder.find(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
        target.mainRg = ViewFinder.find(source, R.id.rg_main, "field 'mainRg'", RadioGroup.class);
        target.homeTab = ViewFinder.find(source, R.id.home_tab, "field 'homeTab'", RadioButton.class);
        target.informationTab = ViewFinder.find(source, R.id.information_tab, "field 'informationTab'", RadioButton.class);
        target.mineTab = ViewFinder.find(source, R.id.mine_tab, "field 'mineTab'", RadioButton.class);
    }

    /**
     * The fields are not cleared here, so MainActivity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
        // nothing is held to release
    }
}
