package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;

public final class DrawClickListener implements View.OnClickListener {
    public final int mode;
    public final DrawActivity activity;

    @Override
    public final void onClick(View view) {
        // Mode 0 hides the keyboard, makes fullRl visible and runs action 13 after
        // layout. Any other mode removes the last pipe while keeping at least one, steps
        // pipeLetter back, and refreshes the adapter and buttons.
        switch (this.mode) {
            case 0:
                activity.hideKeyboard();
                activity.fullRl.setVisibility(View.VISIBLE);
                activity.runWhenLaidOut(new TaskRunnable(activity, 13));
                return;
            default:
                if (activity.pipes.size() > 1) {
                    activity.pipes.remove(activity.pipes.size() - 1);
                    DrawInputAdapter drawInputAdapter = activity.adapter;
                    drawInputAdapter.items = activity.pipes;
                    drawInputAdapter.notifyDataSetChanged();
                    activity.pipeLetter--;
                    activity.updateDeleteButton();
                    activity.updateAddButton();
                    return;
                }
                return;
        }
    }

    public DrawClickListener(DrawActivity drawActivity, int mode) {
        this.mode = mode;
        this.activity = drawActivity;
    }
}
