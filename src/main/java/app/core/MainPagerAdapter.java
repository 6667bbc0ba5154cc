/*
 * Hands the pager a fixed list of fragments built by the caller. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the others are held
 * at STARTED, so work tied to onResume runs only for the current tab.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages, one fragment each.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
        // position yet. Replacing an entry in the list later does not replace a page that already
        // exists.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
