/*
 * Click handler that flips the given picker between selector values 1 and 2 by calling k0.
 */
package app.core;

import android.view.View;

public final class DatePickerToggleListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.a picker;

    public DatePickerToggleListener(com.google.android.material.datepicker.a picker) {
        this.picker = picker;
    }

    // Switches between selector modes 1 and 2; any other mode is left alone.
    @Override
    public final void onClick(View view) {
        // The value is read once before either branch runs. So even if k0 changes h, the second
        // branch cannot also fire in the same click.
        int selector = picker.h;
        if (selector == 2) {
            picker.k0(1);
        } else if (selector == 1) {
            picker.k0(2);
        }
    }
}
