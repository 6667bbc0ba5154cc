/*
 * Drives a clear-text end icon for a text input layout: it supplies the icon, its content
 * description and the click and focus listeners, and it animates the icon in with a scale plus
 * fade and out with a fade. setUpAnimations must run before animateEndIcon, because animatorSet
 * and fadeOutAnimator are created only there. setEditText and updateState decide visibility from
 * shouldShowClearIcon, which wants the icon only while a field has focus and the edit text is
 * non-empty. onVisibilityChanged animates only when a suffix text is set, and updateState animates
 * only when it is not.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.fenrebex.pipeline.cooperation.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * Scale-and-fade-in set built in setUpAnimations; it stays null until then.
     */
    public AnimatorSet animatorSet;

    /**
     * Builds the fade animators, both in and out, with the linear interpolator and the short
     * duration.
     */
    public final ValueAnimator createAnimator(float... values) {
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(values);
        fadeAnimator.setInterpolator(linearInterpolator);
        fadeAnimator.setDuration(shortDuration);
        fadeAnimator.addUpdateListener(new ClearTextAlphaUpdateListener(this));
        return fadeAnimator;
    }
    public final int mediumDuration;
    public ValueAnimator fadeOutAnimator;
    public final int shortDuration;
    public final DelegateClickListener clickListener = new DelegateClickListener(this, 17);
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    public final ClearTextFocusListener focusChangeListener = new ClearTextFocusListener(this);
    public EditText editText;

    @Override
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final int getIconDrawable() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final int getIconContentDescription() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final void setUpAnimations() {
        // Scales from 0.8 to 1.0 with the emphasized curve and the medium duration, and plays
        // together with the fade-in.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.emphasizedInterpolator);
        scaleAnimator.setDuration(this.mediumDuration);
        scaleAnimator.addUpdateListener(new ClearTextScaleUpdateListener(this));
        ValueAnimator fadeInAnimator = createAnimator(0.0f, 1.0f);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(scaleAnimator, fadeInAnimator);
        this.animatorSet.addListener(new ClearTextShowListener(this));
        this.fadeOutAnimator = createAnimator(1.0f, 0.0f);
        this.fadeOutAnimator.addListener(new ClearTextHideListener(this));
    }

    @Override
    public final void setEditText(EditText input) {
        this.editText = input;
        // Sets the starting visibility directly from shouldShowClearIcon instead of through
        // animateEndIcon.
        this.textInputLayout.setEndIconVisible(shouldShowClearIcon());
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (this.endLayout.suffixText != null) {
            animateEndIcon(visible);
        }
    }

    public final void animateEndIcon(boolean visible) {
        // When the icon already has the requested visibility, the animation is jumped to its end.
        boolean alreadyAtTarget = this.endLayout.isEndIconVisible() == visible;
        // Hiding always cancels the show set and starts the fade-out. A show request while the
        // show set is already running returns, so the show is not restarted.
        if (!visible || this.animatorSet.isRunning()) {
            if (!visible) {
                this.animatorSet.cancel();
                this.fadeOutAnimator.start();
                if (alreadyAtTarget) {
                    this.fadeOutAnimator.end();
                }
            }
            return;
        }
        // Cancels the fade-out first so it cannot keep lowering alpha while the show set runs.
        this.fadeOutAnimator.cancel();
        this.animatorSet.start();
        if (alreadyAtTarget) {
            this.animatorSet.end();
        }
    }

    public final boolean shouldShowClearIcon() {
        // Needs a non-null, non-empty editText and focus on either editText or textInputEditText.
        return this.editText != null && ((this.editText.hasFocus() || this.textInputEditText.hasFocus()) && this.editText.getText().length() > 0);
    }

    public ClearTextEndIconDelegate(com.google.android.material.textfield.a textInputLayout) {
        super(textInputLayout);
        // Both durations read motionDurationShort3; only the fallback differs, 100 here and 150
        // below, and it applies when the theme lacks the attribute.
        this.shortDuration = MotionUtils.resolveDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 100);
        this.mediumDuration = MotionUtils.resolveDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = MotionUtils.resolveInterpolator(textInputLayout.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.LINEAR);
        this.emphasizedInterpolator = MotionUtils.resolveInterpolator(textInputLayout.getContext(), R.attr.motionEasingEmphasizedInterpolator, Interpolators.EMPHASIZED);
    }

    @Override
    public final void updateState() {
        if (this.endLayout.suffixText == null) {
            animateEndIcon(shouldShowClearIcon());
        }
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void postOnEditText() {
        if (this.editText != null) {
            // Posts to the edit text's message queue, so the runnable runs after the current UI
            // work. It is skipped when no edit text is set.
            this.editText.post(new DispatchRunnable(this, 18));
        }
    }
}
