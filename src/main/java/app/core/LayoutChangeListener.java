/*
 * Routes a view's layout changes to one of two handlers chosen by eventType. Type 0 casts the
 * target to com.chivorn.smartmaterialspinner.a and calls its j0() when the bottom edge moved. Any
 * other type hands every old and new coordinate, with the view, to CarouselLayoutManager's static
 * N0, using the target as the manager.
 */
package app.core;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.Objects;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int eventType;
    public final Object target;

    public LayoutChangeListener(Object target, int eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int leftOld, int topOld, int rightOld, int bottomOld) {
        switch (eventType) {
            case 0: {
                com.chivorn.smartmaterialspinner.a spinner = (com.chivorn.smartmaterialspinner.a) target;
                Objects.requireNonNull(spinner);
                // Both branches call j0(), so a move of the bottom edge either way triggers it,
                // e.g. 400 to 520 or 520 to 400; an unchanged bottom does nothing.
                if (bottom < bottomOld) {
                    spinner.j0();
                } else if (bottom > bottomOld) {
                    spinner.j0();
                }
                break;
            }
            default: {
                CarouselLayoutManager.N0(((CarouselLayoutManager) target), view, left, top, right, bottom, leftOld, topOld, rightOld, bottomOld);
                break;
            }
        }
    }
}
