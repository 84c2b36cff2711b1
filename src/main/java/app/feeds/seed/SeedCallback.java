package app.feeds.seed;

import android.content.Context;

import app.feeds.seed.AppExecutors;

import e.a0.k_2;

/**
 * Database callback: seeds the database on a background executor
 */
public class SeedCallback extends k_2.b {
    public final AppExecutors executors;
    public final Context context;

    public SeedCallback(AppExecutors executors, Context context) {
        super();
        this.executors = executors;
        this.context = context;
    }

    @Override
    public void a(e.c0.a.b db) {
        FeedSeeder feedSeeder = new FeedSeeder(context, executors);
        // Seeding is queued on diskIO, so this returns before any row exists; FeedSeeder gets its
        // own AppDatabase.
        executors.diskIO.execute(feedSeeder);
    }
}
