/*
 * Keeps MainActivity's tabs in step with its ViewPager. Every selected page position is passed to
 * selectTab unchanged, so page indexes and tab indexes must match.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.fenrebex.pipeline.cooperation.activity.MainActivity;

/**
 * A swipe to another page checks that page's tab.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
