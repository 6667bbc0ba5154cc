/*
 * Loads the level settings from an XML preference screen and keeps the summary of each of the two
 * lists in step with its value, once when the screen opens and again on every change.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.fenrebex.pipeline.cooperation.R;

import app.core.FormatUtils;

/**
 * Level preferences in the default shared preferences: "preference_sound" (beep when level),
 * "preference_display_type" (ANGLE, INCLINATION, ROOF_PITCH) and "preference_viscosity" (HIGH,
 * MEDIUM, LOW); each list shows its choice as summary.
 */
public class LevelPreferencesActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.level_preferences);
        // Only these two lists get the listener and a summary; preference_sound keeps whatever the
        // XML gives it.
        for (String key : new String[]{"preference_display_type", "preference_viscosity"}) {
            ListPreference preference = (ListPreference) findPreference(key);
            preference.setOnPreferenceChangeListener(this);
            // Calling the listener by hand with the stored value fills in the summary on open,
            // since the change callback fires only when the user picks something.
            onPreferenceChange(preference, preference.getValue());
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A ListPreference hands its new value over as a String, so the cast holds for both keys
        // wired in onCreate.
        String value = (String) newValue;
        // Any key other than preference_viscosity is treated as the display type. For example,
        // INCLINATION goes through displayTypeValueOf and then displayTypeSummary.
        preference.setSummary("preference_viscosity".equals(preference.getKey())
                ? FormatUtils.viscositySummary(FormatUtils.viscosityValueOf(value))
                : FormatUtils.displayTypeSummary(FormatUtils.displayTypeValueOf(value)));
        // Returning true lets the preference store the new value; false would keep the old one.
        return true;
    }
}
