/*
 * One helper that changes a view's height and leaves the rest of its layout params alone.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutHelper {

    // Sets the view's height in px, keeping its width
    public static void setHeight(View view, int height) {
        // getLayoutParams is null for a view that has no params yet, and this line would then
        // fail. Call it only after the view has been inflated into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
