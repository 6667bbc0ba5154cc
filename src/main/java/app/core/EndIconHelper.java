/*
 * Static helpers for the end icon button of a TextInputLayout. They tint its drawable against the
 * combined drawable state of the layout and the button, map integer codes to ImageView scale
 * types, and keep the focus, click and accessibility flags in step with the listeners. Tinting
 * mutates the drawable before changing it. Both listener setters go through configureClickState,
 * so the flags are recomputed after each change.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

public final class EndIconHelper {
    public static void applyTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable icon;
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            // mutate() keeps the tint from reaching other drawables that share the same constant
            // state.
            Drawable mutated = drawable.mutate();
            // A null or stateless list is applied as it is. A stateful list is resolved to one
            // color for the merged layout-plus-button state, falling back to its default color, so
            // the icon reflects the layout's states as well.
            if (colorStateList == null || !colorStateList.isStateful()) {
                TintCompat.setTint(mutated, colorStateList);
            } else {
                TintCompat.setTint(mutated, ColorStateList.valueOf(colorStateList.getColorForState(mergeDrawableState(textInputLayout, checkableImageButton), colorStateList.getDefaultColor())));
            }
            if (mode != null) {
                TintCompat.setTintMode(mutated, mode);
            }
            icon = mutated;
        } else {
            icon = drawable;
        }
        // mutate() can return the same instance, in which case the button already shows it and
        // setImageDrawable is skipped.
        if (checkableImageButton.getDrawable() != icon) {
            checkableImageButton.setImageDrawable(icon);
        }
    }

    public static ImageView.ScaleType toScaleType(int value) {
        ImageView.ScaleType scaleType;
        // Codes 0 to 6 map in the order shown. For example, 5 gives CENTER_CROP, while 4 and any
        // code outside 0 to 6, such as 9 or -1, give CENTER.
        switch (value) {
            case 0:
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
            case 1:
                scaleType = ImageView.ScaleType.FIT_START;
                break;
            case 2:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case 3:
                scaleType = ImageView.ScaleType.FIT_END;
                break;
            case 4:
            default:
                scaleType = ImageView.ScaleType.CENTER;
                break;
            case 5:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case 6:
                scaleType = ImageView.ScaleType.CENTER_INSIDE;
                break;
        }
        return scaleType;
    }

    public static int[] mergeDrawableState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton) {
        int[] layoutState = textInputLayout.getDrawableState();
        int[] buttonState = checkableImageButton.getDrawableState();
        int length = layoutState.length;
        // The layout's states come first, then the button's, with duplicates kept. For example,
        // lengths 2 and 3 give 5 entries, with the button's states at indices 2 to 4.
        int[] merged = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
        System.arraycopy(buttonState, 0, merged, length, buttonState.length);
        return merged;
    }

    public static void tintIfStateful(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Unlike applyTint, only a stateful list triggers any work here. A missing drawable or a
        // null or stateless list leaves the icon untouched, and no tint mode is ever set.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int colorForState = colorStateList.getColorForState(mergeDrawableState(textInputLayout, checkableImageButton), colorStateList.getDefaultColor());
            Drawable mutated = drawable.mutate();
            TintCompat.setTint(mutated, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutated);
        }
    }

    /**
     * The button is focusable if either listener exists. Clickable and pressable follow only click
     * listeners. Accessibility importance is YES when focusable, otherwise NO.
     */
    public static void configureClickState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean hasClickListeners = ViewCompat.ClickHelper.hasOnClickListeners(checkableImageButton);
        boolean hasLongClickListener = onLongClickListener != null;
        boolean focusable = hasClickListeners || hasLongClickListener;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListeners);
        checkableImageButton.setPressable(hasClickListeners);
        checkableImageButton.setLongClickable(hasLongClickListener);
        ViewCompat.ImportanceHelper.setImportance(checkableImageButton, focusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public static void setMinSize(CheckableImageButton checkableImageButton, int size) {
        // The same value is used for both dimensions, so the minimum size is square.
        checkableImageButton.setMinimumWidth(size);
        checkableImageButton.setMinimumHeight(size);
    }

    public static void setClickListeners(CheckableImageButton checkableImageButton, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        // The listener is set before configureClickState, so hasOnClickListeners sees the new
        // listener.
        checkableImageButton.setOnClickListener(onClickListener);
        configureClickState(checkableImageButton, onLongClickListener);
    }

    public static void setLongClick(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        // The given listener both installs long-click handling and decides long-clickability. The
        // click flags are recomputed from whatever click listener the button already has.
        checkableImageButton.setOnLongClickListener(onLongClickListener);
        configureClickState(checkableImageButton, onLongClickListener);
    }
}
