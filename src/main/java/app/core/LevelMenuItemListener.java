/*
 * Sends popup clicks to the activity's options-menu handler, so the popup and the action-bar menu
 * share one switch. The handler's return value becomes the popup's "handled" result.
 */
package app.core;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.fenrebex.pipeline.cooperation.activity.LevelActivity;

/**
 * The level's tv_set popup: its items are the options menu's (preferences, calibrate).
 */
public final class LevelMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final LevelActivity activity;

    public LevelMenuItemListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return activity.onOptionsItemSelected(item);
    }
}
