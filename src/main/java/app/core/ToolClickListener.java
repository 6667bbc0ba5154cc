package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;

public final class ToolClickListener implements View.OnClickListener {
    public final int mode;
    public final DrawActivity activity;

    @Override
    public final void onClick(View view) {
        // Mode 0 closes the full-screen drawing. Any other mode adds the next pipe, up to 'z'.
        switch (this.mode) {
            case 0:
                this.activity.fullRl.setVisibility(View.GONE);
                return;
            default:
                DrawActivity drawActivity = this.activity;
                if (drawActivity.pipes.size() < 26) {
                    drawActivity.pipeLetter++;
                    drawActivity.pipes.add(DrawPoint.builder().name(String.valueOf(drawActivity.pipeLetter)).build());
                    DrawInputAdapter drawInputAdapter = drawActivity.adapter;
                    drawInputAdapter.items = drawActivity.pipes;
                    drawInputAdapter.notifyDataSetChanged();
                    drawActivity.updateDeleteButton();
                    drawActivity.updateAddButton();
                }
                return;
        }
    }

    public ToolClickListener(DrawActivity drawActivity, int n) {
        this.mode = n;
        this.activity = drawActivity;
    }
}
