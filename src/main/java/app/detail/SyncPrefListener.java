/*
 * Reschedules background feed sync whenever the sync mode or interval preference changes. It then
 * enables the interval setting only when AppPrefs says an interval applies.
 */
package app.detail;

import android.content.Context;
import android.content.SharedPreferences;

import app.feeds.seed.AppPrefs;
import app.sync.PeriodicSyncJob;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.syravo.mbunifu.service.FeedPeriodicSyncWorker;
import com.syravo.mbunifu.ui.activities.SettingsActivity;

import java.util.Arrays;

public final class SyncPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingsActivity activity;

    public SyncPrefListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] prefKeys = {"synchronization", "sync_interval_minutes"};
        if (Arrays.asList(prefKeys).indexOf(key) != -1) {
            schedule(activity);
            boolean active = AppPrefs.isSyncIntervalEnabled(activity);
            // Assumes the settings screen holds a preference with this key; its enabled state
            // follows each change.
            activity.findPreference("sync_interval_minutes").setEnabled(active);
        }
    }

    /** Schedules the periodic sync from the stored settings (also at each start of the app). */
    public static void schedule(Context context) {
        // Defaults to the FeedPeriodicSyncWorker path, since a failure reading remote config
        // leaves this false.
        boolean hasAndroidJob = false;
        try {
            hasAndroidJob = FirebaseRemoteConfig.getInstance().getBoolean("is_use_android_job");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The remote config flag 'is_use_android_job' picks between the android-job request built
        // in PeriodicSyncJob and the worker's own schedule.
        if (hasAndroidJob) {
            PeriodicSyncJob.scheduleJob(context);
        } else {
            FeedPeriodicSyncWorker.schedule(context);
        }
    }
}
