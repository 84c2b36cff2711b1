/*
 * Reloads the entry list in EntryListFragment when compact_layout, view_mode or sort_by_date
 * changes; any other key is ignored.
 */
package app.entries.ui;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EntryListFragment fragment;

    public PreferenceChangeListener(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        EntryListFragment listFragment = this.fragment;
        // A null key gives -1 from indexOf, so the switch below, which would throw on a null
        // string, is not reached.
        if (Arrays.asList(new String[]{"compact_layout", "view_mode", "sort_by_date"}).indexOf(key)  != -1) {
            switch (key) {
                case "compact_layout":
                case "view_mode":
                case "sort_by_date": {
                    listFragment.reloadList();
                }
            }
        }
    }
}
