/*
 * A TextWatcher attached to one field. Only onTextChanged acts: it walks up from the field's
 * parent to the nearest TextInputLayout and clears its error. The before and after hooks do
 * nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error of the field's TextInputLayout as soon as its text changes.
 */
public final class ErrorClearWatcher implements TextWatcher {
    public final TextInputEditText field;

    public ErrorClearWatcher(TextInputEditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The edit text sits in the layout's inner frame, so the layout is found up the tree
        ViewParent parent = field.getParent();
        while (parent != null && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        // If the field is not inside a TextInputLayout, the walk ends at null and the change is
        // ignored.
        if (parent != null) {
            ((TextInputLayout) parent).setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
