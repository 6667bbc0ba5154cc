/*
 * Forwards the platform Fragment's start, stop and destroy callbacks to a LifecycleTracker and
 * keeps these fragments in a parent-child tree. On attach, it asks the RequestManagerProvider for
 * the instance tied to the activity's FragmentManager and joins that instance's childFragments
 * set. Detach, destroy and any re-attach first leave the old set, so through these methods a
 * fragment belongs to at most one parent's set. hostFragment serves as the fallback parent shown
 * by toString.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;

import java.util.HashSet;
import java.util.Objects;

@Deprecated
public final class LifecycleFragment extends Fragment {
    public final FragmentTreeNode lifecycleListener;
    public final HashSet childFragments;
    public final LifecycleTracker lifecycle;
    public RequestManager requestManager;
    public Fragment hostFragment;
    public LifecycleFragment ancestorFragment;

    public LifecycleFragment() {
        lifecycleListener = new FragmentTreeNode();
        childFragments = new HashSet();
        lifecycle = new LifecycleTracker();
    }

    public final void attachToActivity(Activity activity) {
        // Leaving the previous parent first keeps this fragment from staying in two childFragments
        // sets after a re-attach.
        detachFromParent();
        RequestManagerProvider requestManagerProvider =
                com.bumptech.glide.a.b(activity).a_10;
        Objects.requireNonNull(requestManagerProvider);
        ancestorFragment =
                requestManagerProvider.getLifecycleFragment(
                        activity.getFragmentManager(), null);
        // When the provider returns this very fragment, it is not added to its own set, so the
        // tree never holds a self-loop.
        if (!equals(ancestorFragment)) {
            ancestorFragment.childFragments.add(this);
        }
    }

    public final void detachFromParent() {
        if (ancestorFragment != null) {
            ancestorFragment.childFragments.remove(this);
            ancestorFragment = null;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An IllegalStateException from the lookup is swallowed; detachFromParent has already run,
        // so the fragment is left with no ancestor.
        try {
            attachToActivity(activity);
        } catch (IllegalStateException e) {
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
        detachFromParent();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        detachFromParent();
    }

    @Override
    public final void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public final String toString() {
        // Falls back to hostFragment when there is no platform parent fragment, as for a fragment
        // added directly to an activity.
        return super.toString()
                + "{parent="
                + (getParentFragment() == null ? hostFragment : getParentFragment())
                + "}";
    }

    /**
     * Tree node whose toString names the enclosing LifecycleFragment.
     */
    public final class FragmentTreeNode implements ManagerTreeNode {
        public FragmentTreeNode() {
        }

        @Override
        public final String toString() {
            return super.toString() + "{fragment=" + LifecycleFragment.this + "}";
        }
    }
}
