/*
 * Radio group listener shared by two screens, chosen by mode. Mode 0 moves MainActivity's pager
 * and tab selection among three tabs. Any other mode switches CalculateActivity's diagram image
 * and the hint of one input field between two variants.
 */
package app.core;

import android.widget.RadioGroup;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.MainActivity;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

public final class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final BaseActivity target;

    public CheckChangeListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.mode) {
            case 0:
                // The cast is unchecked, so with mode 0 the target must be a MainActivity or a
                // ClassCastException is thrown.
                MainActivity mainActivity = (MainActivity) this.target;
                if (checkedId == R.id.home_tab) {
                    // The pager page and the selectTab index are always kept equal: home is 0,
                    // information is 1, mine is 2.
                    mainActivity.vpMain.setCurrentItem(0);
                    mainActivity.selectTab(0);
                    return;
                } else if (checkedId == R.id.information_tab) {
                    mainActivity.vpMain.setCurrentItem(1);
                    mainActivity.selectTab(1);
                    return;
                } else if (checkedId == R.id.mine_tab) {
                    mainActivity.vpMain.setCurrentItem(2);
                    mainActivity.selectTab(2);
                    return;
                } else {
                    // Any checked id other than the three tab ids changes nothing.
                    return;
                }
            default:
                CalculateActivity calculateActivity = (CalculateActivity) this.target;
                // Only rb_option2 selects the angle variant. Every other id, including -1 when the
                // group's check is cleared, falls through to the z variant.
                if (checkedId == R.id.rb_option2) {
                    calculateActivity.titleImage.setImageResource(R.drawable.saddle_8_3);
                    calculateActivity.inputLayout22.setHint(R.string.angle);
                    return;
                } else {
                    calculateActivity.titleImage.setImageResource(R.drawable.saddle_8_2);
                    calculateActivity.inputLayout22.setHint(R.string.z);
                    return;
                }
        }
    }
}
