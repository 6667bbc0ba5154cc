/*
 * Builds an explicit Intent from the fragment's host activity to the stored screen class and
 * starts it through the fragment, so each row needs only its target class.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * An entry row of the Information and Mine tabs: opens its screen.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final Class<?> screen;

    public EntryClickListener(Fragment fragment, Class<?> screen) {
        this.fragment = fragment;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), screen));
    }
}
