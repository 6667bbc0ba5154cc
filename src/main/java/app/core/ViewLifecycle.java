/*
 * Callbacks for starting, stopping and attaching to a View.
 */
package app.core;

import android.view.View;

public interface ViewLifecycle {
    void onStart();

    void onStop();

    void onViewAttached(View view);
}
