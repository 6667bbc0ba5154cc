/*
 * Shows a pipe size table that can be switched between metric and inch units. onCreate binds the
 * views and rebuilds two shared static lists of SpecificationItem from the metric and inch rows of
 * PipeSizeTables. It then hands the metric list to a SpecificationAdapter, so the RecyclerView
 * shows metric sizes first. The back icon and the two unit labels each get a click listener built
 * from this activity and a fixed code.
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

import java.util.LinkedList;
import java.util.List;

import app.core.ScreenClickListener;
import app.core.BaseActivity;
import app.core.ActivityClickListener;
import app.core.PipeSizeTables;
import app.core.SpecificationAdapter;
import app.core.SpecificationItem;
import app.core.ViewClickHandler;

/**
 * 规格
 */
public class SpecificationsActivity extends BaseActivity {
    /**
     * These lists are static, so every instance of this screen shares them; onCreate clears and
     * refills both each time it runs.
     */
    public static final LinkedList<SpecificationItem> mmSpecificationItems = new LinkedList<>();
    public static final LinkedList<SpecificationItem> inchSpecificationItems = new LinkedList<>();

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_specifications_mm)
    public TextView specificationsMmTv;
    @BindView(R.id.tv_specifications_inch)
    public TextView specificationsInchTv;
    @BindView(R.id.rv_specification)
    public RecyclerView specificationRv;
    @BindView(R.id.tl_head)
    public TableLayout headTl;
    @BindView(R.id.tl_body)
    public TableLayout bodyTl;

    public SpecificationAdapter specificationAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specifications);
        // This must run after setContentView so that the @BindView fields are filled from this
        // layout before they are used below.
        ButterKnife.bind(this);

        // 静态列表在多次打开页面时保留，先清空避免重复
        mmSpecificationItems.clear();
        inchSpecificationItems.clear();

        // 每行依次为：DN、NPS、外径、短长度、长长度
        for (List<String> row : PipeSizeTables.metricSizes) {
            // Each row needs at least five entries because get(4) is read; a three-entry row would
            // throw IndexOutOfBoundsException. With N metric rows the list ends with exactly N
            // items, even when the screen is opened a second time.
            mmSpecificationItems.add(SpecificationItem.builder()
                    .dn(row.get(0))
                    .nps(row.get(1))
                    .outerDiameter(row.get(2))
                    .shortLength(row.get(3))
                    .longLength(row.get(4))
                    .build());
        }

        for (List<String> row : PipeSizeTables.inchSizes) {
            inchSpecificationItems.add(SpecificationItem.builder()
                    .dn(row.get(0))
                    .nps(row.get(1))
                    .outerDiameter(row.get(2))
                    .shortLength(row.get(3))
                    .longLength(row.get(4))
                    .build());
        }

        // The adapter starts with the metric list; the inch list is filled but is not given to the
        // adapter here.
        specificationAdapter = new SpecificationAdapter(mmSpecificationItems);

        specificationRv.setLayoutManager(new LinearLayoutManager(this));
        specificationRv.setAdapter(specificationAdapter);
        backIv.setOnClickListener(new ScreenClickListener(this, 10));
        specificationsMmTv.setOnClickListener(new ViewClickHandler(this, 11));
        specificationsInchTv.setOnClickListener(new ActivityClickListener(this, 8));
    }
}
