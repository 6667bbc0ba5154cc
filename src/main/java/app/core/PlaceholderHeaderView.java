/*
 * Header component that only wraps an existing view and adds no behaviour beyond BaseViewWrapper.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public final class PlaceholderHeaderView extends BaseViewWrapper implements HeaderComponent {

    public PlaceholderHeaderView(View wrapped) {
        super(wrapped);
    }

}
