package app.entries.ui;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class ToolbarPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EntryListFragment mainFragment;

    public ToolbarPreferenceListener(EntryListFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        final String[] keys = {"toolbar_clicked"};
        // Reacts only while isAdded() holds and neither isHidden() nor isRemoving() is set. Other keys, including a null
        // key, are ignored.
        if (mainFragment.isAdded() && !mainFragment.isHidden() && !mainFragment.isRemoving() && Arrays.asList(keys).indexOf(key) != -1) {
            // Only reached for the listed key, so equals never sees null here.
            if (key.equals("toolbar_clicked")) {
                mainFragment.onToolbarClicked(false);
            }
        }
    }
}
