/*
 * Handles the standard spinner in NewSpecificationsActivity: it stores the choice on the activity,
 * saves the raw position, then redraws the specs.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.fenrebex.pipeline.cooperation.activity.NewSpecificationsActivity;

/**
 * Standard spinner: position 0 to 4 is standardType 1 to 5 (official, GB, SH, ASME, ISO); the
 * choice is kept for the next visit.
 */
public final class StandardSelectListener implements AdapterView.OnItemSelectedListener {
    public final NewSpecificationsActivity activity;

    public StandardSelectListener(NewSpecificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.standardType = position + 1;
        // Saves the zero-based position, one less than standardType, under last_standard. apply()
        // writes it in the background.
        activity.getSharedPreferences("specification_pref", Context.MODE_PRIVATE).edit().putInt("last_standard", position).apply();
        // Runs after standardType is set, so refreshSpecs reads the new choice.
        activity.refreshSpecs();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
