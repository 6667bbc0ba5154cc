/*
 * Handles a tap on a grid item; the item's type decides which screen adapter.context starts.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.fenrebex.pipeline.cooperation.activity.DrawActivity;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

/**
 * A tap on a Home grid item opens its calculator (extras name and type), or the drawing screen
 * for the drawing category (13).
 */
public final class CalculatorItemClickListener implements View.OnClickListener {
    public final CalculatorAdapter adapter;
    public final GridItem item;
    public final int kind;

    public CalculatorItemClickListener(CalculatorAdapter adapter, GridItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Type 13 opens DrawActivity with no extras; every other type, unknown ones included, goes
        // to CalculateActivity.
        if (item.getType() == 13) {
            adapter.context.startActivity(new Intent(adapter.context, DrawActivity.class));
            return;
        }
        Intent intent = new Intent(adapter.context, CalculateActivity.class);
        // CalculateActivity gets the item's title under "name" and its int type under "type", so
        // an item of type 3 sends 3.
        intent.putExtra("name", item.getTitle());
        intent.putExtra("type", item.getType());
        adapter.context.startActivity(intent);
    }
}
