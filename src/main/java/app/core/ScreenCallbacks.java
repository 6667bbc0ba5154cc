/*
 * Implements three callback interfaces in one class and routes each call by kind to the screen
 * held in target. Only kind 10 acts on dialog actions, 12 on pull-to-refresh and 8 on
 * drawing-point edits. Any other pairing of kind and callback does nothing.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.activity.ProtractorActivity;
import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Callbacks of several screens (protractor permission dialog, term search refresh, drawing
 * inputs); kind picks the one that acts.
 */
public final class ScreenCallbacks implements OnRefreshListener, PipelineDialog.ActionListener,
        DrawInputAdapter.Callback {
    // Selects which target's callback runs
    public final int kind;
    /**
     * Cast in each case to the type that kind implies. If kind and target don't match, the call
     * throws ClassCastException.
     */
    public final Object target;

    @Override // PipelineDialog.ActionListener
    public final void onAction() {
        switch (this.kind) {
            case 10: // ProtractorActivity camera permission dialog: cancel, no camera, no protractor
                ((ProtractorActivity) this.target).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 12: // TranslateActivity pull to refresh: page 1 of the current query again
                TranslateActivity translateActivity = (TranslateActivity) this.target;
                String query = translateActivity.searchView.getQuery().toString();
                // An empty query has nothing to reload, so the refresh indicator is stopped here.
                // Otherwise page 1 of the query is fetched again.
                if (TextUtils.isEmpty(query)) {
                    refreshLayout.finishRefresh();
                } else {
                    translateActivity.fetchTranslations(1, query);
                }
                return;
            default:
                return;
        }
    }

    @Override // DrawInputAdapter.Callback
    public final void onPointChanged() {
        switch (this.kind) {
            case 8: // DrawActivity a pipe's X/Y/Z edited: redraw
                DrawActivity drawActivity = (DrawActivity) this.target;
                // Posting to drawIv runs the redraw from the view's message queue, after pending
                // layout. The work is done by ViewReadyRunnable with kind 9.
                drawActivity.drawIv.post(new ViewReadyRunnable(drawActivity, 9));
                return;
            default:
                return;
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public ScreenCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
