/*
 * Copies each view of the customer-service screen out of the source view into the matching field
 * of a ServiceActivity. There is one ViewFinder.find call per field, each given the view id, a
 * label naming the field and the expected view type. All the work happens in the constructor.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenrebex.pipeline.cooperation.R;

import app.core.ViewFinder;

public class ServiceActivity_ViewBinding implements Unbinder {
    public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
        target.imgBack = ViewFinder.find(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
        target.tvServiceWechat = ViewFinder.find(source, R.id.tv_service_wechat, "field 'tvServiceWechat'", TextView.class);
        target.tvCopyWeChat = ViewFinder.find(source, R.id.tv_copy_we_chat, "field 'tvCopyWeChat'", TextView.class);
        target.tvServiceQQ = ViewFinder.find(source, R.id.tv_service_qq, "field 'tvServiceQQ'", TextView.class);
        target.tvCopyQQ = ViewFinder.find(source, R.id.tv_copy_qq, "field 'tvCopyQQ'", TextView.class);
        target.tvJoinQQGroup = ViewFinder.find(source, R.id.tv_join_qq_group, "field 'tvJoinQQGroup'", TextView.class);
        target.tvServicePhone = ViewFinder.find(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
        target.tvCallPhone = ViewFinder.find(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    }

    /**
     * Nothing is cleared or released here, so after unbind all eight fields of the target still
     * hold their views.
     */
    @Override
    public void unbind() {
    }
}
