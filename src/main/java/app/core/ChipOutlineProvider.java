/*
 * Supplies a view's outline from the chip's drawable, so shadows and clipping follow the chip's
 * shape. The passed view is ignored in favor of the stored chip.
 */
package app.core;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        // Reads the drawable on every outline request, so a drawable assigned after construction
        // is used on the next query.
        ChipDrawable chipDrawable = chip.chipDrawable;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // No drawable yet: make the outline fully transparent
            outline.setAlpha(0f);
        }

    }

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }
}
