/*
 * A Room callback whose onCreate hands a new FeedSeeder to the diskIO executor, so the seeding
 * work runs on that executor's thread.
 */
package app.feeds.seed;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.feeds.seed.AppExecutors;

/**
 * Database callback: seeds the database on a background executor
 */
public class SeedCallback extends RoomDatabase.Callback {
    public final AppExecutors executors;
    public final Context context;

    public SeedCallback(AppExecutors executors, Context context) {
        super();
        this.executors = executors;
        this.context = context;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        FeedSeeder feedSeeder = new FeedSeeder(context, executors);
        // FeedSeeder does not use the db argument. It opens its own handle through
        // AppDatabase.getInstance with the same context and executors.
        executors.diskIO.execute(feedSeeder);
    }
}
