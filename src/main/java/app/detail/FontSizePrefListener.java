/*
 * Recreates the entry detail activity when the font size preference changes, unless it is already
 * finishing, so the new size takes effect.
 */
package app.detail;

import android.content.SharedPreferences;

import com.syravo.mbunifu.ui.activities.EntryDetailActivity;

import java.util.Arrays;

public final class FontSizePrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final EntryDetailActivity activity;

    public FontSizePrefListener(final EntryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] prefKeys = {"entry_detail_font_size"};
        // A null key finds no match in the list, so the string switch, which would throw on null,
        // is never reached.
        if (!activity.isFinishing() && Arrays.asList(prefKeys).indexOf(key) != -1) {
            switch (key) {
                case "entry_detail_font_size":
                    activity.recreate();
                    break;
            }
        }
    }
}
