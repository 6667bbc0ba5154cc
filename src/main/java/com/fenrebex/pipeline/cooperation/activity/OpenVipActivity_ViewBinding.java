/*
 * Fills OpenVipActivity's view fields from a layout root, one ViewFinder.find call per field. Each
 * call checks the widget class for its id and names the field it fills. It covers the phone and
 * membership-time lines, the agreement link, the three plan rows with their current and original
 * price labels, the two payment rows with their icons, the back icon and the buy button.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class OpenVipActivity_ViewBinding implements Unbinder {
    /**
     * Sets all eighteen fields in one pass, including the plan rows, payment rows and buyTv that
     * OpenVipActivity attaches click listeners to.
     */
    public OpenVipActivity_ViewBinding(OpenVipActivity activity, View source) {
        activity.phoneTv = ViewFinder.find(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
        activity.vipTimeTv = ViewFinder.find(source, R.id.tv_vip_time, "field 'vipTimeTv'", TextView.class);
        activity.vipAgreementTv = ViewFinder.find(source, R.id.tv_vip_agreement, "field 'vipAgreementTv'", TextView.class);
        activity.monthVipLl = ViewFinder.find(source, R.id.ll_month_vip, "field 'monthVipLl'", LinearLayout.class);
        activity.yearVipLl = ViewFinder.find(source, R.id.ll_year_vip, "field 'yearVipLl'", LinearLayout.class);
        activity.permanentVipLl = ViewFinder.find(source, R.id.ll_permanent_vip, "field 'permanentVipLl'", LinearLayout.class);
        activity.monthPriceTv = ViewFinder.find(source, R.id.tv_month_price, "field 'monthPriceTv'", TextView.class);
        activity.yearPriceTv = ViewFinder.find(source, R.id.tv_year_price, "field 'yearPriceTv'", TextView.class);
        activity.permanentPriceTv = ViewFinder.find(source, R.id.tv_permanent_price, "field 'permanentPriceTv'", TextView.class);
        activity.monthOriginalPriceTv = ViewFinder.find(source, R.id.tv_month_original_price, "field 'monthOriginalPriceTv'", TextView.class);
        activity.yearOriginalPriceTv = ViewFinder.find(source, R.id.tv_year_original_price, "field 'yearOriginalPriceTv'", TextView.class);
        activity.permanentOriginalPriceTv = ViewFinder.find(source, R.id.tv_permanent_original_price, "field 'permanentOriginalPriceTv'", TextView.class);
        activity.zfbRl = ViewFinder.find(source, R.id.rl_zfb, "field 'zfbRl'", RelativeLayout.class);
        activity.wxRl = ViewFinder.find(source, R.id.rl_wx, "field 'wxRl'", RelativeLayout.class);
        activity.backIv = ViewFinder.find(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        activity.zfbIv = ViewFinder.find(source, R.id.iv_zfb, "field 'zfbIv'", ImageView.class);
        activity.wxIv = ViewFinder.find(source, R.id.iv_wx, "field 'wxIv'", ImageView.class);
        activity.buyTv = ViewFinder.find(source, R.id.tv_buy, "field 'buyTv'", TextView.class);
    }

    /**
     * Leaves the bound fields in place; nothing is released.
     */
    public void unbind() {
    }
}
