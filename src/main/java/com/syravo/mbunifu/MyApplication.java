package com.syravo.mbunifu;

import android.app.Application;

import app.feeds.seed.AppExecutors;
import app.feeds.seed.FeedRepository;
import app.sync.SyncJobCreator;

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
        c.c.a.a.JobManager.create(this).addJobCreator(new SyncJobCreator());
    }

    public FeedRepository getRepository() {
        return repository;
    }
}
