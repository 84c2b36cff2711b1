package com.syravo.mbunifu.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.feeds.seed.AppPrefs;
import app.sync.PeriodicSyncJob;

import com.evernote.android.job.Job;

import java.util.HashMap;

/**
 * The WorkManager twin of PeriodicSyncJob (used while is_use_android_job is off): the same
 * fetch, store, trim and notify run, scheduled every sync_interval_minutes.
 */
public class FeedPeriodicSyncWorker extends Worker {

    public static final String WORK_NAME = "feed_periodic_sync_work";

    public FeedPeriodicSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /** Replaces the periodic work with the current interval; SYNC_DISABLE cancels it. */
    public static void schedule(Context context) {
        try {
            if (AppPrefs.getSyncMode(context).equals("SYNC_DISABLE")) {
                WorkManager.getInstance().cancelUniqueWork(WORK_NAME);
                return;
            }
            WorkManager.getInstance().enqueueUniquePeriodicWork(WORK_NAME, Long.parseLong(AppPrefs.getSyncIntervalMinutes(context)),
                    FeedPeriodicSyncWorker.class, new Data(new HashMap<>()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        final PeriodicSyncJob job = new PeriodicSyncJob();
        job.context = getApplicationContext();
        return job.onRunJob(null) == Job.Result.SUCCESS ? Result.success() : Result.failure();
    }
}
