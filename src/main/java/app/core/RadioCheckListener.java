package app.core;

import android.widget.RadioGroup;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

/**
 * 牛腿下料(任意角): the second option (known edge) shows its diagram and asks for the net length in
 * place of the angle.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CalculateActivity activity;

    public RadioCheckListener(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_option2) {
            activity.titleImage.setImageResource(R.drawable.saddle_18_2);
            activity.inputLayout22.setHint(R.string.net_material);
        } else {
            activity.titleImage.setImageResource(R.drawable.saddle_18_1);
            activity.inputLayout22.setHint(R.string.angle);
        }
    }
}
