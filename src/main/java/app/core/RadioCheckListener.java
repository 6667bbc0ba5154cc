/*
 * Switches the calculate screen's input form between two variants whenever the radio selection
 * changes. The title diagram, the hint of the second input and that input's help dialog always
 * change together.
 */
package app.core;

import android.widget.RadioGroup;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

/**
 * 牛腿下料(任意角): the second option (known edge) shows its diagram and asks for the net length in
 * place of the angle; the help icon of that field follows.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CalculateActivity activity;

    public RadioCheckListener(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only rb_option2 picks the net-length form. Every other checked id, including -1 when the
        // group is cleared, falls back to the angle form.
        if (checkedId == R.id.rb_option2) {
            activity.titleImage.setImageResource(R.drawable.saddle_18_2);
            activity.inputLayout22.setHint(R.string.net_material);
            // Rebinding the help icon keeps its dialog text in step with the new hint; no picture
            // is passed.
            FormatUtils.bindClickListener(activity, null, R.string.net_material, R.string.beef_leg_net_material_description, activity.image22);
        } else {
            activity.titleImage.setImageResource(R.drawable.saddle_18_1);
            activity.inputLayout22.setHint(R.string.angle);
            FormatUtils.bindClickListener(activity, null, R.string.angle, R.string.beef_leg_angle_description, activity.image22);
        }
    }
}
