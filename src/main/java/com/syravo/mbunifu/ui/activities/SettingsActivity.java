/*
 * Builds the settings screen from the preferences XML and keeps four list preferences' summaries
 * showing their chosen entry. It listens for preference changes through SyncPrefListener from
 * onCreate until onDestroy.
 */
package com.syravo.mbunifu.ui.activities;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import app.detail.SettingsBaseActivity;
import app.detail.SummaryUpdateListener;
import app.detail.SyncPrefListener;
import app.feeds.seed.AppPrefs;

import com.feeds.app.util.AppUtils;
import com.syravo.mbunifu.R;

public class SettingsActivity extends SettingsBaseActivity {
    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly.
     */
    public final SyncPrefListener syncPrefListener = new SyncPrefListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this, true);
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Each key must name a ListPreference in the XML; a missing key or another preference type
        // would throw here.
        for (String key : new String[]{"synchronization", "sync_interval_minutes", "view_mode", "entry_detail_font_size"}) {
            ListPreference preference = (ListPreference) findPreference(key);
            preference.setOnPreferenceChangeListener(SummaryUpdateListener.INSTANCE);
            // The change listener runs only when a value changes, so the current entry is set as
            // the summary once at start.
            preference.setSummary(preference.getEntry());
        }
        // The interval list is enabled or disabled by the sync settings as read when the screen
        // opens.
        findPreference("sync_interval_minutes").setEnabled(AppPrefs.isSyncIntervalEnabled(this));
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(syncPrefListener);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the listener stops receiving changes once
        // the screen is gone.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(syncPrefListener);
        super.onDestroy();
    }
}
