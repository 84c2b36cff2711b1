package app.feeds.seed.dao;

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
    e.x.e_2.b<Integer, ArticleItem> searchVideoEntries(String query);

    /** searchIds */
    e.x.e_2.b<Integer, ArticleItem> searchEntries(String query);

    /** getRecentIdsReversed */
    e.x.e_2.b<Integer, ArticleItem> allVideos();

    /** getIdsByCategoryReversed */
    e.x.e_2.b<Integer, ArticleItem> unreadByCategory(int categoryId);

    /** getAllIdsReversed */
    e.x.e_2.b<Integer, ArticleItem> allUnread();

    /** getRecentIds */
    e.x.e_2.b<Integer, ArticleItem> videosUnread();

    /** getIdsByCategory */
    e.x.e_2.b<Integer, ArticleItem> videosByCategory(int categoryId);

    /** getAllIds */
    e.x.e_2.b<Integer, ArticleItem> videos();

    /** getUnreadIdsByCategoryReversed */
    e.x.e_2.b<Integer, ArticleItem> unreadByFeed(int categoryId);

    /** getUnreadIdsReversed */
    e.x.e_2.b<Integer, ArticleItem> unread();

    /** getUnreadIdsByCategory */
    e.x.e_2.b<Integer, ArticleItem> byFeed(int categoryId);

    /** getUnreadIds */
    e.x.e_2.b<Integer, ArticleItem> all();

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

    void executeUpdate(e.c0.a.a query);
}
