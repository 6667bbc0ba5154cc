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
                DrawActivity drawActivity = this.activity;
                drawActivity.hideKeyboard();
                drawActivity.fullRl.setVisibility(View.VISIBLE);
                drawActivity.runWhenLaidOut(new TaskRunnable(drawActivity, 13));
                return;
            default:
                DrawActivity drawActivity2 = this.activity;
                if (drawActivity2.pipes.size() > 1) {
                    drawActivity2.pipes.remove(drawActivity2.pipes.size() - 1);
                    DrawInputAdapter drawInputAdapter = drawActivity2.adapter;
                    drawInputAdapter.items = drawActivity2.pipes;
                    drawInputAdapter.notifyDataSetChanged();
                    drawActivity2.pipeLetter--;
                    drawActivity2.updateDeleteButton();
                    drawActivity2.updateAddButton();
                    return;
                }
                return;
        }
    }

    public DrawClickListener(DrawActivity drawActivity, int n) {
        this.mode = n;
        this.activity = drawActivity;
    }
}
