/*
 * Click handler for OpenVipActivity that either closes the activity or marks the permanent
 * membership option as chosen, depending on the mode fixed at construction.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;

public final class OpenVipClickListener implements View.OnClickListener {

    /**
     * 0 -> 返回监听
     * 其他 -> 选中永久会员
     */
    public final int mode;

    public final OpenVipActivity activity;

    public OpenVipClickListener(OpenVipActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            // Any non-zero mode lands here. The month and year items get the unselected background
            // and the permanent item the selected one, then priceType 5 is stored on the activity.
            default: {
                activity.monthVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                activity.yearVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item));
                activity.permanentVipLl.setBackground(ResourceStrings.getDrawable(R.drawable.bg_goods_item_selected));
                activity.priceType = 5;
                break;
            }
        }
    }
}
