/*
 * Gates debug logging. Tags are trimmed to 23 characters on API 25 and below, because Log rejects
 * longer tags there. A tag is then loggable when minLevel is at or below DEBUG; otherwise the
 * system's Log.isLoggable setting decides.
 */
package app.core;

import android.os.Build;
import android.util.Log;

public final class Logger {
  public static int minLevel = Log.DEBUG;

  public static String truncateTag(String tag) {
    // On API 25, a 30-character tag becomes its first 23 characters. On API 26 and above, every
    // tag passes through unchanged.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 || tag.length() <= 23) {
      return tag;
    } else {
      return tag.substring(0, 23);
    }
  }

  public static boolean isLoggable(String tag) {
    return isTagLoggable(truncateTag(tag));
  }

  public static boolean isTagLoggable(String tag) {
    // With the default minLevel of DEBUG the first test is already true, so Log.isLoggable is
    // never consulted.
    return minLevel <= Log.DEBUG || Log.isLoggable(tag, Log.DEBUG);
  }
}
