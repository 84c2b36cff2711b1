/*
 * Flips the entry list's view mode preference between unread and all_entries, then asks the
 * activity to rebuild its options menu. The written key, view_mode, is one
 * PreferenceChangeListener reloads the list for.
 */
package app.entries.ui;

import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import app.feeds.seed.AppPrefs;

public final class ViewModeToggler implements Runnable {
    public final EntryListFragment fragment;

    public ViewModeToggler(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final EntryListFragment listFragment = this.fragment;
        String viewMode = AppPrefs.getViewMode(listFragment.getActivity());
        FragmentActivity activity = listFragment.getActivity();
        // Any stored value other than unread switches to unread; only unread switches to
        // all_entries.
        String newViewMode = "unread".equals(viewMode) ? "all_entries" : "unread";
        try {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("view_mode", newViewMode).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilds the options menu so it reflects the new mode; skipped when getActivity() returns
        // null.
        if (listFragment.getActivity() != null) { listFragment.getActivity().invalidateOptionsMenu(); }
    }
}
