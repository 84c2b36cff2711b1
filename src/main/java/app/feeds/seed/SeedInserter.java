package app.feeds.seed;

import com.syravo.mbunifu.db.AppDatabase;

import java.util.List;

/**
 * SeedInserter runnable: performs DAO bulk insertion
 */
public final class SeedInserter implements Runnable {
    public final AppDatabase database;
    public final List categories;
    public final List feeds;
    public final List sources;

    public SeedInserter(AppDatabase database, List categories, List feeds, List sources) {
        this.database = database;
        this.categories = categories;
        this.feeds = feeds;
        this.sources = sources;
    }

    @Override
    public final void run() {
        // Inserts go category, channel, source; if one throws, the later lists are not inserted.
        // The lists are raw, so element types go unchecked.
        database.categoryDao().insertAll(categories);
        database.channelDao().insertAll(feeds);
        database.sourceDao().insertAll(sources);
    }
}
