/*
 * Implements VideoDao over the entries table by building SQL from string fragments. entries and
 * entry read whole rows through EntryRowMapper, ids returns id arrays, and query binds arguments
 * into a RoomSQLiteQuery for the paged methods. Each paged method pairs a VIDEO query with a small
 * Factory subclass whose create builds the matching row mapper on the shared statement.
 * EntryDaoImpl reuses CATEGORY, NEWEST, like and query, so a change here also reaches the entry
 * list.
 */
package app.feeds.seed.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.feeds.core.seed.model.ArticleItem;

import com.syravo.mbunifu.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * VideoDao over the entries table, the rows the sync writes. typeId, channelId and sourceId are
 * the feed id; a channel name is the author; category c means the feeds of category c. Keys are
 * entry guids: listKeys are the read ones, names the bookmarked ones, and the key writers copy
 * a state (updateKeys: is_unread, deleteKeys: is_bookmarked, insertKeys: flags) to every row of
 * those guids.
 */
public final class VideoDao_Impl implements VideoDao {
    /** The 11 columns the positional *VideoRowMapper classes read, in their order. */
    static final String VIDEO = "SELECT id, feed_id, guid, author, date_millis, category, title,"
            + " image_url, is_bookmarked, flags, 1 - is_unread FROM entries";
    /**
     * Starts with a space and no WHERE, so callers can put " WHERE" or an AND before it. Takes one
     * argument, the category id, and matches entries whose feed tz lists under that category.
     */
    static final String CATEGORY = " feed_id IN (SELECT id FROM tz WHERE category_id = ?)";
    /**
     * The id DESC tie-break keeps paging stable when rows share a date_millis.
     */
    static final String NEWEST = " ORDER BY date_millis DESC, id DESC";

    public final AppDatabase __db;

    public VideoDao_Impl(AppDatabase __db) {
        this.__db = __db;
    }

    /**
     * Each row array is the COLUMNS values followed by the id, exactly as EntryRowMapper.values
     * builds it.
     */
    static List<Object[]> values(List<ArticleItem> items) {
        List<Object[]> rows = new ArrayList<>();
        for (ArticleItem item : items) {
            rows.add(EntryRowMapper.values(item));
        }
        return rows;
    }

    List<ArticleItem> entries(String where, Object... args) {
        // SELECT * relies on the entries table's column order matching the indices
        // EntryRowMapper.entries reads. The cursor is closed when the method returns.
        try (Cursor cursor = __db.rows("SELECT * FROM entries" + where, args)) {
            return EntryRowMapper.entries(cursor);
        }
    }

    ArticleItem entry(String where, Object... args) {
        // LIMIT 1 is appended after the caller's fragment, so callers must not add their own
        // LIMIT. No match gives null.
        List<ArticleItem> list = entries(where + " LIMIT 1", args);
        return list.isEmpty() ? null : list.get(0);
    }

    int[] ids(String where, Object... args) {
        return __db.ints("SELECT id FROM entries" + where, args);
    }

    static RoomSQLiteQuery query(String sql, Object... args) {
        // Copies args into the query's argument array by position, so their order must match the
        // placeholders. For example, query(VIDEO + " WHERE feed_id = ?" + NEWEST, 7) acquires a
        // one-argument query holding 7, and no args gives a query with nothing bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        System.arraycopy(args, 0, query.getArgs(), 0, args.length);
        return query;
    }

    static String like(String text) {
        // Wraps the text in % on both sides for a substring LIKE. Wildcards inside the text are
        // left as they are.
        return "%" + text + "%";
    }

    @Override
    public List<Long> insertVideos(List<ArticleItem> videos) {
        return __db.insert("entries", EntryRowMapper.COLUMNS, values(videos));
    }

    @Override
    public int updateVideos(List<ArticleItem> videos) {
        return __db.update("entries", EntryRowMapper.COLUMNS, values(videos));
    }

    @Override
    public int updateViewsByKey(int feedId, String guid, long timestamp) {
        // Only date_millis changes, and only on rows matching both the feed and the guid. The
        // value write returns is passed back to the caller.
        return __db.write("UPDATE entries SET date_millis = ? WHERE feed_id = ? AND guid = ?", timestamp, feedId, guid);
    }

    @Override
    public void deleteAll() {
        __db.write("DELETE FROM entries");
    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        // Unlike the guid writers below, this passes no value after the list, because a DELETE has
        // no SET placeholder.
        __db.writeIn("DELETE FROM entries WHERE id IN ", ids);
    }

    @Override
    public void insertKeys(int flags, List<String> keys) {
        // Matches by guid, so every row sharing a listed guid gets the flags value.
        __db.writeIn("UPDATE entries SET flags = ? WHERE guid IN ", keys, flags);
    }

    @Override
    public void deleteKeys(int bookmarked, List<String> keys) {
        __db.writeIn("UPDATE entries SET is_bookmarked = ? WHERE guid IN ", keys, bookmarked);
    }

    @Override
    public void updateKeys(int unread, List<String> keys) {
        // Copies the unread state by guid, so every row sharing a listed guid gets the same
        // is_unread value.
        __db.writeIn("UPDATE entries SET is_unread = ? WHERE guid IN ", keys, unread);
    }

    @Override
    public List<String> listKeys() {
        // is_unread = 0 means read. DISTINCT collapses guids repeated across rows, and rows
        // without a guid are skipped.
        return __db.strings("SELECT DISTINCT guid FROM entries WHERE is_unread = 0 AND guid IS NOT NULL");
    }

    @Override
    public List<String> names() {
        return __db.strings("SELECT DISTINCT guid FROM entries WHERE is_bookmarked = 1 AND guid IS NOT NULL");
    }

    /** Bookmarks first, then newest: PeriodicSyncJob keeps the first item-limit ids. */
    @Override
    public List<Integer> ids() {
        List<Integer> result = new ArrayList<>();
        // is_bookmarked DESC is the first sort key. For example, a bookmarked entry from long ago
        // comes before an unbookmarked one from today, and only after that does date decide.
        for (int id : ids(" ORDER BY is_bookmarked DESC, date_millis DESC, id DESC")) {
            result.add(id);
        }
        return result;
    }

    @Override
    public List<ArticleItem> findByRowIds(List<Long> rowIds) {
        // AppDatabase.in builds the placeholder list for rowIds.size() values, and toArray
        // supplies them in the same order. With no ORDER BY, the result order is not set by the
        // query.
        return entries(" WHERE id IN " + AppDatabase.in(rowIds.size()), rowIds.toArray());
    }

    @Override
    public long findIdByUrl(String url) {
        return __db.number("SELECT id FROM entries WHERE url = ?", url);
    }

    @Override
    public ArticleItem findByTypeAndTitle(int typeId, String url) {
        return entry(" WHERE feed_id = ? AND url = ?", typeId, url);
    }

    @Override
    public ArticleItem findById(int id) {
        return entry(" WHERE id = ?", id);
    }

    @Override
    public List<ArticleItem> listByTypeTitleLimit(int typeId, String url, int limit) {
        // The limit binds to LIMIT ? as the third argument, after the feed id and url.
        return entries(" WHERE feed_id = ? AND url = ? LIMIT ?", typeId, url, limit);
    }

    @Override
    public String titleById(int id) {
        List<String> titles = __db.strings("SELECT title FROM entries WHERE id = ?", id);
        // An empty list means no row has that id, giving null.
        return titles.isEmpty() ? null : titles.get(0);
    }

    @Override
    public int rawCount(SupportSQLiteQuery query) {
        try (Cursor cursor = __db.query(query)) {
            // No rows gives 0. Only the first column of the first row is read.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public int count() {
        return (int) __db.number("SELECT COUNT(*) FROM entries");
    }

    @Override
    public int countByType(int typeId) {
        return (int) __db.number("SELECT COUNT(*) FROM entries WHERE feed_id = ?", typeId);
    }

    @Override
    public int countByTitle(String title) {
        return (int) __db.number("SELECT COUNT(*) FROM entries WHERE title = ?", title);
    }

    @Override
    public int countByChannel(String title) {
        return (int) __db.number("SELECT COUNT(*) FROM entries WHERE author = ?", title);
    }

    @Override
    public int countByTypeAndTitle(int typeId, String url) {
        return (int) __db.number("SELECT COUNT(*) FROM entries WHERE feed_id = ? AND url = ?", typeId, url);
    }

    @Override
    public int[] allIdsSorted() {
        return ids(NEWEST);
    }

    @Override
    public int[] idsByType(int typeId) {
        // Has no ORDER BY, so the id order is not set by the query, unlike idsForChannelOrdered.
        return ids(" WHERE feed_id = ?", typeId);
    }

    @Override
    public int[] idsByCategory(int catId) {
        return ids(" WHERE" + CATEGORY + NEWEST, catId);
    }

    @Override
    public int[] favoriteIds() {
        return ids(" WHERE is_bookmarked = 1" + NEWEST);
    }

    @Override
    public int[] historyIds() {
        return ids(" WHERE is_unread = 0" + NEWEST);
    }

    @Override
    public int[] idsForChannel(int channelId) {
        return ids(" WHERE feed_id = ?", channelId);
    }

    @Override
    public int[] idsForChannelOrdered(int channelId) {
        return ids(" WHERE feed_id = ?" + NEWEST, channelId);
    }

    @Override
    public int[] staleIds() {
        // Selects rows that are both read and not bookmarked.
        return ids(" WHERE is_unread = 0 AND is_bookmarked = 0");
    }

    @Override
    public int[] pendingIds() {
        return ids(" WHERE is_unread = 1" + NEWEST);
    }

    @Override
    public int[] idsByQuery(String query) {
        return ids(" WHERE title LIKE ?" + NEWEST, like(query));
    }

    @Override
    public int[] playlistIds() {
        // Any nonzero flags value counts, not only 1.
        return ids(" WHERE flags != 0" + NEWEST);
    }

    @Override
    public int[] idsByChannel(String title) {
        return ids(" WHERE author = ?" + NEWEST, title);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedAll() {
        // The VIDEO columns end with 1 - is_unread, so the mapper receives 1 for a read entry and
        // 0 for an unread one.
        return new PagedVideoFactory().of(__db, query(VIDEO + " ORDER BY id"));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedByDate() {
        return new PagedVideoFactory().of(__db, query(VIDEO + NEWEST));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedRecent() {
        // Orders by id alone, newest id first, so date_millis plays no part here.
        return new RecentVideoFactory().of(__db, query(VIDEO + " ORDER BY id DESC"));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedByCategory(int catId) {
        return new CategoryVideoFactory().of(__db, query(VIDEO + " WHERE" + CATEGORY + NEWEST, catId));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedFavorites() {
        return new FavoriteVideoFactory().of(__db, query(VIDEO + " WHERE is_bookmarked = 1" + NEWEST));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedPlaylist() {
        return new PlaylistVideoFactory().of(__db, query(VIDEO + " WHERE flags != 0" + NEWEST));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedHistory() {
        return new HistoryVideoFactory().of(__db, query(VIDEO + " WHERE is_unread = 0" + NEWEST));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedByChannelId(int channelId) {
        return new ChannelVideoFactory().of(__db, query(VIDEO + " WHERE feed_id = ?" + NEWEST, channelId));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedByChannel(String title) {
        return new ChannelVideoFactory().of(__db, query(VIDEO + " WHERE author = ?" + NEWEST, title));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedByQuery(String query) {
        return new SearchVideoFactory().of(__db, query(VIDEO + " WHERE title LIKE ?" + NEWEST, like(query)));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedByType(int typeId) {
        return new TypeVideoFactory().of(__db, query(VIDEO + " WHERE feed_id = ?" + NEWEST, typeId));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> pagedBySource(int sourceId) {
        // The same filter as pagedByType, but in ascending id order instead of newest date first.
        return new TypeVideoFactory().of(__db, query(VIDEO + " WHERE feed_id = ? ORDER BY id", sourceId));
    }

    /**
     * of stores the database and the statement and returns this, so calls can chain. It must run
     * before create, because create reads both fields. The subclasses differ only in which row
     * mapper create builds.
     */
    abstract static class Factory extends DataSource.Factory<Integer, ArticleItem> {
        RoomDatabase db;
        RoomSQLiteQuery statement;

        Factory of(RoomDatabase db, RoomSQLiteQuery statement) {
            this.db = db;
            this.statement = statement;
            return this;
        }
    }

    public static final class CategoryVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            // Each mapper gets this factory, the shared statement and the "entries" table name. A
            // write to entries therefore invalidates the current DataSource and leads to a fresh
            // create.
            return new CategoryVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }

    public static final class ChannelVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            return new ChannelVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }

    public static final class FavoriteVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            return new FavoriteVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }

    public static final class HistoryVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            return new HistoryVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }

    public static final class PagedVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            return new PagedVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }

    public static final class PlaylistVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            return new PlaylistVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }

    public static final class RecentVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            return new RecentVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }

    public static final class SearchVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            return new SearchVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }

    public static final class TypeVideoFactory extends Factory {
        @Override
        public DataSource<Integer, ArticleItem> create() {
            // pagedByType and pagedBySource both use this factory with different ORDER BY clauses,
            // so the mapper sees only the row order change.
            return new TypeVideoRowMapper(this, db, statement, false, true, "entries");
        }
    }
}
