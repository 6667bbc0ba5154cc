/*
 * Builds the saved-state bundle for a FragmentHostActivity. It calls markState until that returns
 * false, moves the host lifecycle to ON_STOP, and then stores the fragment manager's saved state.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

public final class FragmentSavedStateProvider implements SavedStateRegistry.SavedStateProvider {

    public final FragmentHostActivity host;

    public FragmentSavedStateProvider(FragmentHostActivity host) {
        this.host = host;
    }

    @NonNull
    @Override
    public Bundle saveState() {
        Bundle outState = new Bundle();
        // All the work happens inside markState; the empty loop only repeats the call until it
        // reports false.
        while (FragmentHostActivity.markState(host.getHostFragmentManager())) {
        }
        // 保存 fragment 状态前，先把生命周期推进到 ON_STOP
        host.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Parcelable savedState = host.fragments.host.fragmentManager.saveAllState();
        // The state is stored under android:support:fragments only when it is non-null; otherwise
        // the returned bundle is empty.
        if (savedState != null) {
            outState.putParcelable("android:support:fragments", savedState);
        }
        return outState;
    }
}
