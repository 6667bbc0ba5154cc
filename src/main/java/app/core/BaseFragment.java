package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId(), then bindView, onViewInflated and initData run in that order.
 */
public abstract class BaseFragment extends Fragment {
    public boolean resumed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // bindView gets the new view first, so onViewInflated and initData can use the views it
        // bound; all three run before the view is returned.
        bindView(view);
        onViewInflated();
        initData();
        return view;
    }

    public abstract int getLayoutId();

    public abstract void bindView(View view);

    public abstract void onViewInflated();

    public abstract void initData();
}
