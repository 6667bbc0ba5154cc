/*
 * Holds the system NotificationManager taken from a Context. The nested class has static
 * pass-throughs that ask a given manager whether notifications are enabled and what the current
 * importance level is.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final NotificationManager notificationManager;

    public static final class NotificationApi {
        public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
            return notificationManager.areNotificationsEnabled();
        }

        public static int getImportance(NotificationManager notificationManager) {
            // Returns the app-wide notification importance level reported by the manager passed
            // in.
            return notificationManager.getImportance();
        }

    }

    public NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
