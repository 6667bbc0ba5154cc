/*
 * Implements an action mode whose title, subtitle, custom view and menu are shown in a given
 * ActionBarContextView, and reports its events to a BaseActionMode.Callback. Title and subtitle
 * getters and setters go straight to the view; the resource-id setters first resolve the string
 * through the context. The class is itself the MenuBuilder.Callback, so item selection and menu
 * mode changes are passed on to the callback. finish reports destruction to the callback a single
 * time.
 */
package app.core;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * 基于 {@link ActionBarContextView} 的 action mode：标题、副标题、自定义视图和菜单都显示在该视图中。
 **/
public final class ContextActionMode extends BaseActionMode implements MenuBuilder.Callback {

    public Context context;
    public ActionBarContextView actionBarView;
    public BaseActionMode.Callback callback;

    public MenuBuilder menu;
    /**
     * Set by the first finish call, so later calls return without notifying onDestroyActionMode
     * again.
     */
    public boolean finished;
    /**
     * Held weakly, so the mode does not keep a custom view alive. getCustomView returns null once
     * the view is collected or after setCustomView(null).
     */
    public WeakReference<View> customViewRef;

    public ContextActionMode(Context context, ActionBarContextView actionBarView, BaseActionMode.Callback callback) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;

        // Menu items use the view's context; the mode's own context is only used to resolve string
        // resources.
        menu = new MenuBuilder(actionBarView.getContext());
        menu.a_11 = 1;

        menu.a_7 = this;
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBarView.setTitle(title);
    }

	@Override
    public void setSubtitle(CharSequence subtitle) {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public CharSequence getTitle() {
        return actionBarView.getTitle();
    }

	@Override
    public CharSequence getSubtitle() {
        return actionBarView.getSubtitle();
    }

	@Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

	@Override
    public void setSubtitle(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public void invalidate() {
        // Runs the callback's prepare step again on the same menu so it can refresh its items.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public void onMenuModeChange(@NonNull MenuBuilder menu) {
        // On a menu mode change, the callback re-prepares the menu first; then m() is called on
        // the view's popup, but only when the view has one.
        invalidate();
        final androidx.appcompat.widget.a popup = actionBarView.a_5;
        if (popup != null) {
            popup.m();
        }
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem menuItem) {
        return callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Builds a new inflater on every call, bound to the view's context.
        return new CompatMenuInflater(actionBarView.getContext());
    }

    @Override
    public boolean isTitleOptional() {
        return actionBarView.c_4;
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public void setCustomView(View view) {
        actionBarView.setCustomView(view);
        // Passing null clears the reference, so getCustomView returns null.
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        // Keeps the hint in the inherited field and also passes it to the view; isTitleOptional
        // reads the value back from the view, not from this field.
        titleOptionalHint = titleOptional;
        actionBarView.setTitleOptional(titleOptional);
    }
}
