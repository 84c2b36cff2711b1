/*
 * Stores and pages YouTube video rows in the videos table, looked up by type_id and video_id.
 * Writes turn FeedItems into row arrays through values, laid out as COLUMNS then id. Lookups
 * select "id," plus COLUMNS, so cursor index 0 is the id. The two paged factories differ only in
 * their ORDER BY, and each builds a FeedItemRowMapper per DataSource.
 */
package app.feeds.seed.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.feeds.core.seed.model.FeedItem;

import com.syravo.mbunifu.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public final class RoomVideoDao_Impl implements RoomVideoDao {
    /**
     * This order fixes both the row arrays values builds and the cursor indices findByVideo reads
     * after the id.
     */
    static final String COLUMNS = "type_id,video_id,title,channel,date,date_millis,duration,views,thumb_url";

    public final AppDatabase __db;

    public RoomVideoDao_Impl(AppDatabase __db) {
        this.__db = __db;
    }

    /**
     * Each array holds the nine COLUMNS values followed by the id, and insertAll and updateAll
     * share this layout.
     */
    static List<Object[]> values(List<FeedItem> items) {
        List<Object[]> rows = new ArrayList<>();
        for (FeedItem v : items) {
            rows.add(new Object[]{v.typeId, v.videoId, v.title, v.channel, v.date, v.dateMillis,
                    v.duration, v.views, v.thumbUrl, v.id});
        }
        return rows;
    }

    @Override
    public void insertAll(List<FeedItem> items) {
        __db.insert("videos", COLUMNS, values(items));
    }

    @Override
    public void updateAll(List<FeedItem> items) {
        __db.update("videos", COLUMNS, values(items));
    }

    @Override
    public int countByVideo(int typeId, String videoId) {
        // COUNT gives a single number, which the cast narrows to int.
        return (int) __db.number("SELECT COUNT(*) FROM videos WHERE type_id = ? AND video_id = ?", typeId, videoId);
    }

    @Override
    public FeedItem findByVideo(int typeId, String videoId) {
        try (Cursor c = __db.rows("SELECT id," + COLUMNS + " FROM videos WHERE type_id = ? AND video_id = ?", typeId, videoId)) {
            // When moveToFirst finds no row the result is null. If several rows share the type_id
            // and video_id, only the first is returned.
            return c.moveToFirst() ? new FeedItem(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getLong(6), c.getString(7), c.getString(8), c.getString(9)) : null;
        }
    }

    @Override
    public void deleteFeed(int typeId) {
        __db.write("DELETE FROM videos WHERE type_id = ?", typeId);
    }

    @Override
    public DataSource.Factory<Integer, FeedItem> videosByFeed(int typeId) {
        // The id DESC term orders videos that share a date_millis, so pages don't shuffle them.
        return new FeedItemFactory(__db, typeId, " ORDER BY date_millis DESC, id DESC");
    }

    @Override
    public DataSource.Factory<Integer, FeedItem> videosByFeedAll(int typeId) {
        // Sorts by ascending id only, ignoring dates.
        return new FeedItemFactory(__db, typeId, " ORDER BY id");
    }

    public static final class FeedItemFactory extends DataSource.Factory<Integer, FeedItem> {
        final RoomDatabase db;
        final RoomSQLiteQuery statement;

        FeedItemFactory(RoomDatabase db, int typeId, String order) {
            this.db = db;
            // The statement is built with one placeholder and bound here, once. Every DataSource
            // from create shares it, so the typeId is fixed for the factory's lifetime.
            statement = RoomSQLiteQuery.acquire("SELECT * FROM videos WHERE type_id = ?" + order, 1);
            statement.bindLong(1, typeId);
        }

        @Override
        public DataSource<Integer, FeedItem> create() {
            return new FeedItemRowMapper(this, db, statement, false, true, "videos");
        }
    }
}
