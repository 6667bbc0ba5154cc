/*
 * Base for pull-to-refresh header views that show a spinning arrow, a title image and a title
 * text, and adjust their padding to the height the refresh layout gives them. The kernel handed to
 * onInitialized is kept so that later accent-colour changes can be pushed back to it.
 * setPrimaryColors routes theme colours into setAccentColor and setTextColorInt. startAnimator
 * shows the arrow and starts it spinning, onFinishAnimation stops and hides it and returns how
 * long the finish state lasts, and onDetachedFromWindow cancels whatever is still running.
 * arrowView, titleImage and titleText are used without null checks, so they must be set before
 * these callbacks run.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshHeader<T extends AbstractRefreshHeader<?>> extends BaseViewWrapper {
    /**
     * Milliseconds handed back to the layout by onFinishAnimation.
     */
    public int finishDuration = 500;
    public boolean primaryColorSet;
    public boolean primaryColorLocked;
    /**
     * Recoloured by setTextColorInt when non-null, together with titleImage.
     */
    public HeaderIconDrawable backgroundDrawable;
    public SpinnerDrawable arrowDrawable;
    public int paddingTop;
    public int paddingBottom;
    public int accentColor;
    /**
     * Height of the tallest child from the first measure pass. Zero means not yet measured, and it
     * also makes onMeasure capture and default the padding.
     */
    public int measuredHeightCache;
    /**
     * Null until onInitialized runs, and setAccentColor only notifies the kernel once it is set.
     */
    public RefreshKernelHandle refreshKernel;
    public ImageView arrowView;
    public ImageView titleImage;
    public TextView titleText;

    public AbstractRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Raw-pixel placeholders; the first onMeasure replaces them with the view's real padding
        // or with 20dp defaults.
        this.paddingTop = 20;
        this.paddingBottom = 20;
        this.measuredHeightCache = 0;
        super.spinnerStyle = SpinnerMode.STANDARD;
    }

  @Override
    public final void onInitialized(RefreshKernelHandle kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
        ((SmartRefreshLayout.j) kernel).c(this, this.accentColor);
    }

  @Override
    public int onFinishAnimation(RefreshLayoutHandle layout, boolean success) {
        // An Animatable arrow is stopped. Any other drawable was spun by a rotation animation,
        // which is replaced here by an instant rotation back to 0.
        Drawable drawable = this.arrowView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            this.arrowView.animate().rotation(0.0F).setDuration(0L);
        }
        // Hiding the arrow matters because startAnimator only restarts the spin when the arrow is
        // not VISIBLE.
        this.arrowView.setVisibility(View.GONE);
        return this.finishDuration;
    }

  @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On the first pass the real padding is captured and any zero top or bottom becomes 20dp,
        // while left and right are kept.
        if (this.measuredHeightCache == 0) {
            this.paddingTop = getPaddingTop();
            this.paddingBottom = getPaddingBottom();
            if (this.paddingTop == 0 || this.paddingBottom == 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                this.paddingTop = this.paddingTop == 0 ? DensityHelper.toPx(20F) : this.paddingTop;
                this.paddingBottom = this.paddingBottom == 0 ? DensityHelper.toPx(20F) : this.paddingBottom;
                setPadding(paddingLeft, this.paddingTop, paddingRight, this.paddingBottom);
            }
            // Clipping is turned off so content can still draw when the exact-height branch sets
            // negative padding.
            setClipToPadding(false);
        }
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            // If the exact height is 60 and the cached content height is 100, each vertical
            // padding is (60-100)/2 = -20. On the first pass the cache is still 0, so this branch
            // sets padding 0.
            if (size < this.measuredHeightCache) {
                // negative padding keeps the content vertically centred
                int verticalPadding = (size - this.measuredHeightCache) / 2;
                setPadding(getPaddingLeft(), verticalPadding, getPaddingRight(), verticalPadding);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            // With a non-exact height spec the stored top and bottom padding are restored.
            setPadding(getPaddingLeft(), this.paddingTop, getPaddingRight(), this.paddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cache is filled after super.onMeasure so that the children have measured heights.
        // Only the first pass sets it, and later passes reuse it.
        if (this.measuredHeightCache == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                int measuredHeight = getChildAt(i).getMeasuredHeight();
                if (this.measuredHeightCache < measuredHeight) {
                    this.measuredHeightCache = measuredHeight;
                }
            }
        }
    }

  @Override
    public final void startAnimator(RefreshLayoutHandle refreshLayout, int height, int extendHeight) {
        // Because of this guard, repeated calls while the arrow is visible do nothing, and that
        // covers refreshingAnimator as well.
        if (this.arrowView.getVisibility() != View.VISIBLE) {
            this.arrowView.setVisibility(View.VISIBLE);
            Drawable drawable = this.arrowView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // 36000 degrees over 100000 ms is 100 turns, one per second.
                this.arrowView.animate().rotation(36000F).setDuration(100000L);
            }
        }
    }

  @Override
    public final void refreshingAnimator(RefreshLayoutHandle layout, int height, int extendHeight) {
        // Shares startAnimator, so the arrow starts spinning at most once.
        this.startAnimator(layout, height, extendHeight);
    }

  @Override
    public void setPrimaryColors(int... colors) {
        // An empty array changes nothing. colors[0] becomes the accent unless the background is a
        // BitmapDrawable or primaryColorLocked is set. colors[1] becomes the text colour unless
        // primaryColorSet is true.
        if (colors.length > 0) {
            if (!(getBackground() instanceof BitmapDrawable) && !primaryColorLocked) {
                this.setAccentColor(colors[0]);
                this.primaryColorLocked = false;
            }
            if (!this.primaryColorSet) {
                if (colors.length > 1) {
                    this.setTextColorInt(colors[1]);
                }
                this.primaryColorSet = false;
            }
        }
    }

    public final T setAccentColor(int accentColor) {
        // Returns this as T for call chaining; the unchecked cast assumes T is the concrete
        // subclass.
        this.primaryColorLocked = true;
        this.accentColor = accentColor;
        if (this.refreshKernel != null) {
            ((SmartRefreshLayout.j) this.refreshKernel).c(this, accentColor);
        }
        return (T) this;
    }

    public T setTextColorInt(int primaryColor) {
        this.primaryColorSet = true;
        // The text is always recoloured, while the two drawables are recoloured and invalidated
        // only if they exist.
        this.titleText.setTextColor(primaryColor);
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setColor(primaryColor);
            this.titleImage.invalidateDrawable(this.backgroundDrawable);
        }
        if (this.arrowDrawable != null) {
            this.arrowDrawable.setColor(primaryColor);
            this.arrowView.invalidateDrawable(this.arrowDrawable);
        }
        return (T) this;
    }

  @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending view-property animations on both views are cancelled, and a running Animatable
        // is stopped, so nothing keeps animating after detach.
        this.titleImage.animate().cancel();
        this.arrowView.animate().cancel();
        Drawable drawable = this.arrowView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

}
