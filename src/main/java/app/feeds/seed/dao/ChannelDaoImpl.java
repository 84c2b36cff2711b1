/*
 * Reads and writes channel rows in the tz table through AppDatabase helpers. Every read starts
 * from SELECT and maps cursor rows to Channel objects with channels, so getAll and the paged
 * factory share one column layout. The comparison appended to SELECT separates search results
 * (category 0) from the other channels.
 */
package app.feeds.seed.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.feeds.core.seed.model.Channel;

import com.syravo.mbunifu.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ChannelDaoImpl implements ChannelDao {
    /**
     * SELECT stops right after "category_id", so each caller must append a comparison such as ">
     * 0" or "= 0". Its column order fixes the indices that channels reads.
     */
    static final String SELECT = "SELECT id, category_id, title, url FROM tz WHERE category_id ";

    public final AppDatabase __db;

    public ChannelDaoImpl(AppDatabase __db) {
        this.__db = __db;
    }

    /**
     * Reads from the cursor's current position to the end, taking columns by index 0 to 3, so a
     * change to SELECT's column list must be made here too. An empty cursor gives an empty list,
     * and callers close the cursor.
     */
    static List<Channel> channels(Cursor cursor) {
        List<Channel> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            Channel channel = new Channel();
            channel.id = cursor.getInt(0);
            channel.categoryId = cursor.getInt(1);
            channel.title = cursor.getString(2);
            channel.url = cursor.getString(3);
            result.add(channel);
        }
        return result;
    }

    @Override
    public void insertAll(List<Channel> channels) {
        List<Object[]> rows = new ArrayList<>();
        for (Channel c : channels) {
            // The id follows the three named columns, the same trailing-id row layout the other
            // DAOs build.
            rows.add(new Object[]{c.categoryId, c.title, c.url, c.id});
        }
        __db.insert("tz", "category_id,title,url", rows);
    }

    @Override
    public List<Channel> getAll() {
        try (Cursor cursor = __db.rows(SELECT + "> 0 ORDER BY id")) {
            return channels(cursor);
        }
    }

    @Override
    public DataSource.Factory<Integer, Channel> channelFactory() {
        // The query has no placeholders, hence 0. It is acquired once, and every DataSource the
        // factory creates reuses it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(SELECT + "= 0 ORDER BY id", 0);
        return new DataSource.Factory<Integer, Channel>() {
            @Override
            public DataSource<Integer, Channel> create() {
                // The data source watches the "tz" table, so a change there invalidates it and the
                // pager asks create for a fresh one.
                return new LimitOffsetDataSource<Channel>(__db, query, false, true, "tz") {
                    @Override
                    public List<Channel> convertRows(Cursor cursor) {
                        return channels(cursor);
                    }
                };
            }
        };
    }

    @Override
    public void deleteSearchResults() {
        __db.write("DELETE FROM tz WHERE category_id = 0");
    }
}
