/*
 * Opens or closes a saddle card on a tap. The open state is read from the data block's own
 * visibility, so there is no separate flag to keep in sync. adapter and kind are stored, but
 * onClick reads neither.
 */
package app.core;

import android.view.View;

/**
 * Opens or closes a saddle card: its data block is shown or hidden and the arrow turns.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SaddleResultAdapter adapter;
    public final SaddleResultAdapter.SaddleViewHolder holder;

    public ItemClickListener(SaddleResultAdapter adapter, SaddleResultAdapter.SaddleViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        boolean open = holder.dataLayout.getVisibility() == View.VISIBLE;
        // Uses GONE rather than INVISIBLE, so a closed card gives up the block's space and
        // shrinks.
        holder.dataLayout.setVisibility(open ? View.GONE : View.VISIBLE);
        holder.showIcon.setRotation(open ? -90f : 0f);
    }
}
