/*
 * Holds only the FaqListActivity reference; the listener interface declares no methods, so this
 * class adds no behaviour of its own.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.activity.FaqListActivity;

/**
 * The FAQ list's row listener; FaqItemClickListener takes the activity from it to open the detail.
 */
public final class FaqListClickHandler implements FaqAdapter.OnItemClickListener {
    public final FaqListActivity activity;

    public FaqListClickHandler(FaqListActivity activity) {
        this.activity = activity;
    }
}
