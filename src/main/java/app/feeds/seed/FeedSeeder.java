/*
 * Reads the bundled default_feeds.json asset and parses it into categories, channels and sources.
 * It then writes all three inside one database transaction through SeedInserter. It posts TRUE to
 * databaseCreated only after that transaction ends without an exception. Any exception from
 * reading, parsing or inserting is caught and printed, and in that case databaseCreated is not
 * posted.
 */
package app.feeds.seed;

import android.content.Context;

import app.feeds.seed.AppExecutors;

import com.syravo.mbunifu.db.AppDatabase;

import app.feeds.core.seed.model.Category;
import app.feeds.core.seed.model.Channel;
import app.feeds.core.seed.model.Source;

import com.feeds.app.util.AppUtils;

import java.util.List;

/**
 * FeedSeeder runnable: reads the default feeds asset and seeds the database with it
 */
public final class FeedSeeder implements Runnable {
    public final Context context;
    public final AppExecutors appExecutors;

    public FeedSeeder(Context context, AppExecutors appExecutors) {
        this.context = context;
        this.appExecutors = appExecutors;
    }

    @Override
    public final void run() {
        try {
            String json = AppUtils.readAsset(context, "default_feeds.json");

            AppDatabase database = AppDatabase.getInstance(context, appExecutors);

            // All three lists are parsed from the same JSON string before the transaction opens. A
            // parse failure therefore throws before anything is written.
            List<Category> categories = AppPrefs.parseCategories(json);
            List<Channel> channels = AppPrefs.parseChannels(json);
            List<Source> sources = AppPrefs.parseSources(json);

            SeedInserter seedInserter = new SeedInserter(database, categories, channels, sources);

            // setTransactionSuccessful() runs only if all three inserts return normally; endTransaction()
            // runs in every case, including after an exception.
            database.beginTransaction();
            try {
                // SeedInserter does not open its own transaction, so its three bulk inserts are
                // grouped under this one.
                seedInserter.run();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            // This is reached only when every step above returned normally. A failed insert leaves
            // the inner finally and skips straight to the catch.
            database.databaseCreated.postValue(Boolean.TRUE);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
