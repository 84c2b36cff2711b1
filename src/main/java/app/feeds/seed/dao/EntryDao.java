package app.feeds.seed.dao;

import androidx.paging.DataSource;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.feeds.core.seed.model.ArticleItem;

import java.util.List;

/**
 * The entry list's reads and writes over the entries table. Each paged factory lists the same
 * rows, in the same order, as its id-array twin (commented). "Video"/"Recent" names are the
 * bookmarks; a category c lists the entries of the feeds in c; "Reversed" is newest first.
 */
public interface EntryDao {
    int[] searchRecentIds(String query);

    int[] searchIds(String query);

    int[] getRecentIdsReversed();

    int[] getIdsByCategoryReversed(int categoryId);

    int[] getAllIdsReversed();

    int[] getRecentIds();

    int[] getIdsByCategory(int categoryId);

    int[] getAllIds();

    int[] getUnreadIdsByCategoryReversed(int categoryId);

    int[] getUnreadIdsReversed();

    int[] getUnreadIdsByCategory(int categoryId);

    int[] getUnreadIds();

    /** searchRecentIds */
    DataSource.Factory<Integer, ArticleItem> searchVideoEntries(String query);

    /** searchIds */
    DataSource.Factory<Integer, ArticleItem> searchEntries(String query);

    /** getRecentIdsReversed */
    DataSource.Factory<Integer, ArticleItem> allVideos();

    /** getIdsByCategoryReversed */
    DataSource.Factory<Integer, ArticleItem> unreadByCategory(int categoryId);

    /** getAllIdsReversed */
    DataSource.Factory<Integer, ArticleItem> allUnread();

    /** getRecentIds */
    DataSource.Factory<Integer, ArticleItem> videosUnread();

    /** getIdsByCategory */
    DataSource.Factory<Integer, ArticleItem> videosByCategory(int categoryId);

    /** getAllIds */
    DataSource.Factory<Integer, ArticleItem> videos();

    /** getUnreadIdsByCategoryReversed */
    DataSource.Factory<Integer, ArticleItem> unreadByFeed(int categoryId);

    /** getUnreadIdsReversed */
    DataSource.Factory<Integer, ArticleItem> unread();

    /** getUnreadIdsByCategory */
    DataSource.Factory<Integer, ArticleItem> byFeed(int categoryId);

    /** getUnreadIds */
    DataSource.Factory<Integer, ArticleItem> all();

    /** Sets is_unread to unread (1 unread, 0 read) on the entries with these ids. */
    void markEntries(int unread, List<Integer> ids);

    /** Sets is_bookmarked to bookmarked (1 or 0) on the entries with these ids. */
    void unmarkEntries(int bookmarked, List<Integer> ids);

    /** Sets flags (1 = opened) on the entries with these guids. */
    void updateEntries(int flags, List<String> guids);

    /** The guid of entry id, or null. */
    String getEntry(int id);

    /** Entry id, or null. */
    ArticleItem findEntry(int id);

    /** Up to limit entries of the feed other than entryId, newest first. */
    List<ArticleItem> otherEntriesOfFeed(int feedId, int entryId, int limit);

    void executeUpdate(SimpleSQLiteQuery query);
}
