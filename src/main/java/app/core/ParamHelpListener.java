/*
 * Opens a HintDialog that explains one input field when its help icon is tapped. The resource-id
 * constructors resolve title and description through the activity once, at construction time, and
 * all of them end in the string constructor. onClick builds a fresh dialog on each tap.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.fenrebex.pipeline.cooperation.dialog.HintDialog;

/**
 * Help of one input field: opens the hint dialog with the field's picture (or none), its name and
 * what to enter. Title and text are given as strings or as string resources.
 */
public final class ParamHelpListener implements View.OnClickListener {
    public final Activity activity;
    /**
     * May be null, which gives a dialog without a picture.
     */
    public final Integer imageRes;
    public final String title;
    public final String description;

    public ParamHelpListener(Activity activity, Integer imageRes, String title, String description) {
        this.activity = activity;
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
    }

    public ParamHelpListener(Activity activity, Integer imageRes, String title, int description) {
        this(activity, imageRes, title, activity.getString(description));
    }

    public ParamHelpListener(Activity activity, Integer imageRes, int title, int description) {
        this(activity, imageRes, activity.getString(title), activity.getString(description));
    }

    @Override
    public final void onClick(View view) {
        HintDialog dialog = new HintDialog(activity, title, description);
        // The image is set after construction because the HintDialog constructor used here takes
        // only the title and the text.
        dialog.imageRes = imageRes;
        dialog.show();
    }
}
