package com.syravo.mbunifu.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.feeds.seed.AppPrefs;
import app.sync.PeriodicSyncJob;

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
                e.j0.u.b().cancelUniqueWork(WORK_NAME);
                return;
            }
            e.j0.u.b().enqueueUniquePeriodicWork(WORK_NAME, Long.parseLong(AppPrefs.getSyncIntervalMinutes(context)),
                    FeedPeriodicSyncWorker.class, new e.j0.f_2(new HashMap<>()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        final PeriodicSyncJob job = new PeriodicSyncJob();
        job.context = getApplicationContext();
        return job.f(null) == c.c.a.a.b.c_2.SUCCESS ? Result.success() : Result.failure();
    }
}
