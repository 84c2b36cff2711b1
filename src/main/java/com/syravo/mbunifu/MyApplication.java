package com.syravo.mbunifu;

import android.app.Application;
import android.preference.PreferenceManager;

import app.detail.SyncPrefListener;
import app.feeds.seed.AppExecutors;
import app.feeds.seed.FeedRepository;
import app.sync.SyncJobCreator;

import com.evernote.android.job.JobManager;
import com.syravo.mbunifu.db.AppDatabase;

public class MyApplication extends Application {
    public FeedRepository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        // A new application in a running process (as in tests) must not reuse the last one's
        // database.
        AppDatabase.instance = null;
        FeedRepository.instance = null;
        repository = FeedRepository.getInstance(AppDatabase.getInstance(this, new AppExecutors()));
        JobManager.create(this).addJobCreator(new SyncJobCreator());
        // Each start refreshes the Latest page once (EntryListFragment.refreshEntries).
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("is_category_refreshed_1").apply();
        SyncPrefListener.schedule(this);
    }

    public FeedRepository getRepository() {
        return repository;
    }
}
