package app.core;

import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * Integer property over a Drawable's alpha (0–255), usable as an animation target.
 */
public final class DrawableAlphaProperty extends Property {
    public static final DrawableAlphaProperty ALPHA = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((Drawable) obj).getAlpha());
    }

    /**
     * The value must be an Integer; any other type throws ClassCastException.
     */
    @Override
    public final void set(Object obj, Object obj2) {
        ((Drawable) obj).setAlpha(((Integer) obj2).intValue());
    }
}
