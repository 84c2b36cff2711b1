/*
 * Keeps a preference's summary showing its current value; one shared instance serves every
 * preference it is attached to.
 */
package app.detail;

import android.preference.ListPreference;
import android.preference.Preference;

public final class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {

    public static final SummaryUpdateListener INSTANCE = new SummaryUpdateListener();

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();
        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);
            // A value not among the list's values gives index -1 and clears the summary; a
            // matching value shows the entry label at the same index instead of the raw value.
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else {
            preference.setSummary(stringValue);
        }
        // Returning true lets the new value be saved.
        return true;
    }
}
