/*
 * Static pass-throughs that read and set a CompoundButton's button tint list and tint mode. Each
 * one calls the widget's own framework method directly, with no version checks and no state of its
 * own.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

public final class CompoundButtonTintCompat {

    public static ColorStateList getButtonTintList(CompoundButton compoundButton) {
        return compoundButton.getButtonTintList();
    }

    public static PorterDuff.Mode getButtonTintMode(CompoundButton compoundButton) {
        return compoundButton.getButtonTintMode();
    }

    public static void setButtonTintList(CompoundButton compoundButton, ColorStateList tint) {
        compoundButton.setButtonTintList(tint);
    }

    public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode tintMode) {
        compoundButton.setButtonTintMode(tintMode);
    }
}
