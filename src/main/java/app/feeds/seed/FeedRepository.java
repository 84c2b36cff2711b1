/*
 * Puts the DAOs of one AppDatabase behind a shared instance that is created on first use. Each
 * method forwards its call directly to channelDao, sourceDao or videoDao and returns that result.
 * getChannels is the only method that changes data on the way out: it rewrites each channel url
 * against the feeds base URL before returning the list. Callers reach the instance through
 * getInstance, and only the database passed on the first call is kept.
 */
package app.feeds.seed;

import com.syravo.mbunifu.db.AppDatabase;

import app.feeds.core.seed.model.ArticleItem;
import app.feeds.core.seed.model.Channel;
import app.feeds.core.seed.model.Source;
import app.reader.core.FeatureFlags;

import java.util.List;

/**
 * Singleton repository for database access
 */
public class FeedRepository {
    /**
     * Holds the object that getInstance returns. It stays null until the first getInstance call.
     */
    public static FeedRepository instance;
    public final AppDatabase database;

    public FeedRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test, inside the
     * class lock, stops two threads that both saw null from each building an instance. Later calls
     * return the first instance even when they pass a different database.
     */
    public static FeedRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (FeedRepository.class) {
                if (instance == null) {
                    instance = new FeedRepository(database);
                }
            }
        }
        return instance;
    }

    public List<Channel> getChannels() {
        List<Channel> channels = database.channelDao().getAll();
        // Seeded feed urls are relative to the feeds server setting; absolute ones stay as they are.
        for (Channel channel : channels) {
            // URI.resolve joins a relative url to the base and returns an absolute url unchanged.
            // For example, a base with path /feeds/ and a url of "news.xml" give path
            // /feeds/news.xml on the base's host. The base URL is read again for every channel. A
            // malformed base makes URI.create throw IllegalArgumentException. The DAO's list is
            // changed in place and returned.
            channel.url = java.net.URI.create(FeatureFlags.getFeedsBaseUrl()).resolve(channel.url).toString();
        }
        return channels;
    }

    public List<Source> getSources() {
        return database.sourceDao().getAll();
    }

    public List<String> getNames() {
        return database.videoDao().names();
    }

    public List<Integer> getIds() {
        return database.videoDao().ids();
    }

    public ArticleItem findVideo(int typeId, String url) {
        return database.videoDao().findByTypeAndTitle(typeId, url);
    }

    public int countVideos(int typeId, String url) {
        return database.videoDao().countByTypeAndTitle(typeId, url);
    }

    public int updateTimestamp(int feedId, String guid, long timestamp) {
        return database.videoDao().updateViewsByKey(feedId, guid, timestamp);
    }

    public List<String> getKeys() {
        return database.videoDao().listKeys();
    }

    /**
     * Forwards both arguments, in the same order, to videoDao().deleteKeys.
     */
    public void replaceStrings(int bookmarked, List<String> guids) {
        database.videoDao().deleteKeys(bookmarked, guids);
    }

    /**
     * Forwards both arguments, in the same order, to videoDao().updateKeys.
     */
    public void appendStrings(int unread, List<String> guids) {
        database.videoDao().updateKeys(unread, guids);
    }
}
