/*
 * Adapts a Callback0 to the platform back-invocation callback. On each back event it passes the
 * stored callback to AppUtils.checkParameterNotNull, then invokes it.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackWrapper implements OnBackInvokedCallback {
    public final Callback0 callback;

    public BackInvokedCallbackWrapper(Callback0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onBackInvoked() {
        AppUtils.checkParameterNotNull(callback, "$onBackInvoked");
        callback.invoke();
    }
}
