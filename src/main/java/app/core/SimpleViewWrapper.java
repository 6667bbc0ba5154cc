/*
 * Makes BaseViewWrapper concrete for any View and marks it Toggleable, adding no members.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint({"ViewConstructor"})
public final class SimpleViewWrapper extends BaseViewWrapper implements Toggleable {
    public SimpleViewWrapper(View view) {
        super(view);
    }
}
