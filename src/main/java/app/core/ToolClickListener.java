/*
 * Handles the drawing screen's tool buttons by mode. Mode 0 hides the full-screen layout. Any
 * other mode appends a new named DrawPoint to DrawActivity's pipes, hands that list to the
 * adapter, and refreshes the add and delete buttons.
 */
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
                // Caps the list at 26 entries. pipeLetter is advanced before use, so each new
                // point takes the letter after the last one given out.
                if (activity.pipes.size() < 26) {
                    activity.pipeLetter++;
                    activity.pipes.add(DrawPoint.builder().name(String.valueOf(activity.pipeLetter)).build());
                    activity.adapter.items = activity.pipes;
                    activity.adapter.notifyDataSetChanged();
                    activity.updateDeleteButton();
                    activity.updateAddButton();
                }
                return;
        }
    }

    public ToolClickListener(DrawActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
