/*
 * Writes every entry of data as a string into the private SharedPreferences file called name, then
 * calls commit so the changes are saved synchronously before the method returns.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PreferencesWriter {
    public static void savePreferences(Context context, String name, Map<String, String> data) {
        SharedPreferences.Editor sharedPref = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

        if (sharedPref != null) {
            for (String eachDataKey : data.keySet()) {
                sharedPref.putString(eachDataKey, data.get(eachDataKey));
            }
            sharedPref.commit();
        }
    }
}
