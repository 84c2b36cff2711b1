package app.feeds.seed;

import com.syravo.mbunifu.db.AppDatabase;

import app.feeds.core.seed.model.Category;
import app.feeds.core.seed.model.Channel;
import app.feeds.core.seed.model.Source;

import java.util.List;

/**
 * SeedInserter runnable: performs DAO bulk insertion
 */
public final class SeedInserter implements Runnable {
    public final AppDatabase database;
    public final List<Category> categories;
    public final List<Channel> feeds;
    public final List<Source> sources;

    public SeedInserter(AppDatabase database, List<Category> categories, List<Channel> feeds, List<Source> sources) {
        this.database = database;
        this.categories = categories;
        this.feeds = feeds;
        this.sources = sources;
    }

    @Override
    public final void run() {
        // Inserts go category, channel, source; if one throws, the later lists are not inserted.
        database.categoryDao().insertAll(categories);
        database.channelDao().insertAll(feeds);
        database.sourceDao().insertAll(sources);
    }
}
