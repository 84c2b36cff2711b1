/*
 * Recreates the main activity when the 'theme_app' preference changes so the chosen theme is
 * applied.
 */
package app.detail;

import android.content.SharedPreferences;

import com.syravo.mbunifu.ui.activities.MainActivity;

import java.util.Arrays;

public final class ThemeChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final MainActivity activity;

    public ThemeChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final String[] prefKeys = {"theme_app"};
        // Other keys match nothing in the list, and so does a null key, so the switch never sees a
        // null string.
        if (Arrays.asList(prefKeys).indexOf(key) != -1) {
            switch (key) {
                case "theme_app":
                    activity.recreate();
                    break;
            }
        }
    }
}
