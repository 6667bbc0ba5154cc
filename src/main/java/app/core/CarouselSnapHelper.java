/*
 * Supplies snap targets and distances for a carousel by deferring to its CarouselLayoutManager.
 * Method a forwards the position lookup. Methods f and g compute the same offset for a view, but f
 * does so only when layoutManager.g1() is true and g only when it is false, so at most one of them
 * is nonzero. Both return 0 while layoutManager.a_12 is null.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.o_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSnapHelper extends o_2 {
    public final CarouselLayoutManager layoutManager;

    public CarouselSnapHelper(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final PointF a(int position) {
        return this.layoutManager.a(position);
    }

    @Override
    public final int f(View view, int snapPreference) {
        int distance;
        if (layoutManager.a_12 == null || !layoutManager.g1()) {
            distance = 0;
        } else {
            int position = layoutManager.P(view);
            // The float difference is cut toward zero by the cast, e.g. 12.9 becomes 12 and -12.9
            // becomes -12.
            distance = (int) (layoutManager.f - layoutManager.d1(position, layoutManager.a1(position)));
        }
        return distance;
    }

    @Override
    public final int g(View view, int snapPreference) {
        int distance;
        // Mirrors f's guard with g1() inverted, so a true g1() gives 0 here.
        if (layoutManager.a_12 == null || layoutManager.g1()) {
            distance = 0;
        } else {
            int position = layoutManager.P(view);
            distance = (int) (layoutManager.f - layoutManager.d1(position, layoutManager.a1(position)));
        }
        return distance;
    }
}
