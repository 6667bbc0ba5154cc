/*
 * Activity base that fixes the order of setup steps inside onCreate.
 */
package app.core;

import android.os.Bundle;

/**
 * A screen that builds its views in code: initViews, then bindListeners, then loadImage.
 */
public abstract class BaseViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the AppCompat setup exists before initViews builds the
        // views.
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadImage();
    }

    public abstract void initViews();

    public abstract void bindListeners();

    public abstract void loadImage();
}
