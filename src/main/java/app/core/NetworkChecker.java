/*
 * Reports whether the active network is connected. A missing ConnectivityManager or no active
 * network counts as offline. Requires the ACCESS_NETWORK_STATE permission, and AppUtils.appContext
 * must be set first.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected means a link exists, not that a server can be reached, so requests can still
        // fail when this returns true.
        return info != null && info.isConnected();
    }
}
