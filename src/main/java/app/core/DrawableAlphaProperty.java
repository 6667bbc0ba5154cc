/*
 * Animation property that reads and writes a Drawable's alpha as an Integer, so property animators
 * can fade drawables. ALPHA is the shared instance.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.util.Property;

public final class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final DrawableAlphaProperty ALPHA = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public final Integer get(Drawable drawable) {
        return drawable.getAlpha();
    }

    @Override
    public final void set(Drawable drawable, Integer alpha) {
        drawable.setAlpha(alpha);
    }
}
