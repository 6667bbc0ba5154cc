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
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        if (carouselLayoutManager.a_12 == null || !carouselLayoutManager.g1()) {
            distance = 0;
        } else {
            int position = carouselLayoutManager.P(view);
            // The (int) cast truncates the difference toward zero.
            distance = (int) (carouselLayoutManager.f - carouselLayoutManager.d1(position, carouselLayoutManager.a1(position)));
        }
        return distance;
    }

    @Override
    public final int g(View view, int snapPreference) {
        int distance;
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        if (carouselLayoutManager.a_12 == null || carouselLayoutManager.g1()) {
            distance = 0;
        } else {
            int position = carouselLayoutManager.P(view);
            distance = (int) (carouselLayoutManager.f - carouselLayoutManager.d1(position, carouselLayoutManager.a1(position)));
        }
        return distance;
    }
}
