/*
 * Serves the entry list from the entries table by joining WHERE and ORDER BY fragments. ids runs a
 * fragment as a SELECT id query, and paged runs the same fragment as a SELECT * paged source
 * mapped by EntryRowMapper. Each id method and its paired factory therefore use identical text and
 * arguments. CATEGORY and NEWEST come from VideoDao_Impl, so edits there change these lists too.
 * Single-row reads go through a new VideoDao_Impl over the same database.
 */
package app.feeds.seed.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.feeds.core.seed.model.ArticleItem;

import com.syravo.mbunifu.db.AppDatabase;

import java.util.List;

public final class EntryDaoImpl implements EntryDao {
    /**
     * Has three placeholders, one per searched column, and search supplies three copies of the
     * pattern. Any fragment added after it must begin with AND, because WHERE is already open.
     */
    static final String SEARCH = " WHERE (title LIKE ? OR summary LIKE ? OR content LIKE ?)";
    static final String BOOKMARKED = " WHERE is_bookmarked = 1";
    static final String UNREAD = " WHERE is_unread = 1";
    /**
     * Needs one int argument, the category id, which is matched against the feeds tz lists under
     * that category.
     */
    static final String CATEGORY = " WHERE" + VideoDao_Impl.CATEGORY;
    static final String NEWEST = VideoDao_Impl.NEWEST;
    /**
     * OLDEST is the exact reverse of NEWEST, including the id tie-break, so entries with equal
     * date_millis keep a stable order in both directions.
     */
    static final String OLDEST = " ORDER BY date_millis, id";

    public final AppDatabase __db;

    public EntryDaoImpl(AppDatabase __db) {
        this.__db = __db;
    }

    /** SEARCH's arguments: the query in each searched column. */
    static Object[] search(String query) {
        // For example, the query "cat" gives "%cat%", which matches "concatenate" in the title,
        // summary or content. A % or _ typed into the query still acts as a wildcard.
        final String like = VideoDao_Impl.like(query);
        return new Object[]{like, like, like};
    }

    int[] ids(String where, Object... args) {
        return __db.ints("SELECT id FROM entries" + where, args);
    }

    DataSource.Factory<Integer, ArticleItem> paged(String where, Object... args) {
        // Arguments are bound once here, and each DataSource that create returns reuses this same
        // query.
        RoomSQLiteQuery query = VideoDao_Impl.query("SELECT * FROM entries" + where, args);
        return new DataSource.Factory<Integer, ArticleItem>() {
            @Override
            public DataSource<Integer, ArticleItem> create() {
                return new EntryRowMapper(__db, query);
            }
        };
    }

    @Override
    public int[] searchRecentIds(String query) {
        // The bookmark filter is joined with AND because SEARCH has already opened the WHERE
        // clause.
        return ids(SEARCH + " AND is_bookmarked = 1" + NEWEST, search(query));
    }

    @Override
    public int[] searchIds(String query) {
        return ids(SEARCH + NEWEST, search(query));
    }

    @Override
    public int[] getRecentIdsReversed() {
        return ids(BOOKMARKED + NEWEST);
    }

    @Override
    public int[] getIdsByCategoryReversed(int categoryId) {
        // categoryId fills CATEGORY's single placeholder.
        return ids(CATEGORY + NEWEST, categoryId);
    }

    @Override
    public int[] getAllIdsReversed() {
        return ids(NEWEST);
    }

    @Override
    public int[] getRecentIds() {
        return ids(BOOKMARKED + OLDEST);
    }

    @Override
    public int[] getIdsByCategory(int categoryId) {
        return ids(CATEGORY + OLDEST, categoryId);
    }

    @Override
    public int[] getAllIds() {
        return ids(OLDEST);
    }

    @Override
    public int[] getUnreadIdsByCategoryReversed(int categoryId) {
        // The unread filter is appended after CATEGORY with AND, so it narrows the category's
        // feeds to their unread entries.
        return ids(CATEGORY + " AND is_unread = 1" + NEWEST, categoryId);
    }

    @Override
    public int[] getUnreadIdsReversed() {
        return ids(UNREAD + NEWEST);
    }

    @Override
    public int[] getUnreadIdsByCategory(int categoryId) {
        return ids(CATEGORY + " AND is_unread = 1" + OLDEST, categoryId);
    }

    @Override
    public int[] getUnreadIds() {
        return ids(UNREAD + OLDEST);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> searchVideoEntries(String query) {
        return paged(SEARCH + " AND is_bookmarked = 1" + NEWEST, search(query));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> searchEntries(String query) {
        return paged(SEARCH + NEWEST, search(query));
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> allVideos() {
        return paged(BOOKMARKED + NEWEST);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> unreadByCategory(int categoryId) {
        return paged(CATEGORY + NEWEST, categoryId);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> allUnread() {
        return paged(NEWEST);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> videosUnread() {
        return paged(BOOKMARKED + OLDEST);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> videosByCategory(int categoryId) {
        return paged(CATEGORY + OLDEST, categoryId);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> videos() {
        return paged(OLDEST);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> unreadByFeed(int categoryId) {
        return paged(CATEGORY + " AND is_unread = 1" + NEWEST, categoryId);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> unread() {
        return paged(UNREAD + NEWEST);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> byFeed(int categoryId) {
        return paged(CATEGORY + " AND is_unread = 1" + OLDEST, categoryId);
    }

    @Override
    public DataSource.Factory<Integer, ArticleItem> all() {
        return paged(UNREAD + OLDEST);
    }

    @Override
    public void markEntries(int unread, List<Integer> ids) {
        // writeIn receives the IN-clause prefix, the id list and the value for the SET
        // placeholder. The two guid and bookmark writers below use the same call shape.
        __db.writeIn("UPDATE entries SET is_unread = ? WHERE id IN ", ids, unread);
    }

    @Override
    public void unmarkEntries(int bookmarked, List<Integer> ids) {
        __db.writeIn("UPDATE entries SET is_bookmarked = ? WHERE id IN ", ids, bookmarked);
    }

    @Override
    public void updateEntries(int flags, List<String> guids) {
        // Matches by guid rather than id, so every row that shares a guid gets the new flags.
        __db.writeIn("UPDATE entries SET flags = ? WHERE guid IN ", guids, flags);
    }

    @Override
    public String getEntry(int id) {
        List<String> guids = __db.strings("SELECT guid FROM entries WHERE id = ?", id);
        // An empty list means no row has that id. Otherwise the first guid is returned.
        return guids.isEmpty() ? null : guids.get(0);
    }

    @Override
    public ArticleItem findEntry(int id) {
        // Delegates to VideoDao_Impl, so a single entry is read with the same LIMIT 1 lookup and
        // EntryRowMapper mapping as elsewhere.
        return new VideoDao_Impl(__db).findById(id);
    }

    @Override
    public List<ArticleItem> otherEntriesOfFeed(int feedId, int entryId, int limit) {
        // Arguments bind in order: feedId, then entryId, then limit for LIMIT ?. For example, feed
        // 4, entry 10 and limit 3 give feed 4's three newest entries other than 10.
        return new VideoDao_Impl(__db).entries(" WHERE feed_id = ? AND id != ?" + NEWEST + " LIMIT ?", feedId, entryId, limit);
    }

    @Override
    public void executeUpdate(SimpleSQLiteQuery query) {
        // Runs the query's SQL and arguments as a write, so no rows come back.
        __db.write(query.getSql(), query.getArgs());
    }
}
