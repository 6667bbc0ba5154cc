/*
 * Forwards to butterknife's Utils.findRequiredViewAsType, which finds the view with the given id
 * under source and casts it to cls.
 */
package app.core;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Looks up the views of the *_ViewBinding classes (butterknife's Utils).
 */
public final class ViewFinder {

    /**
     * who is the description butterknife puts in the exception it throws when the view is missing.
     */
    public static <T> T find(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
