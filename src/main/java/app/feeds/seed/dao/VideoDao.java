/*
 * Declares the item operations that FeedRepository calls through videoDao(). The return types
 * split the methods into three groups. DataSource.Factory methods feed paged lists. List and int[]
 * methods return rows, ids, names or keys directly. int, long and void methods cover counts,
 * single lookups and bulk writes. No behavior is defined here; each result depends on the
 * implementing class.
 */
package app.feeds.seed.dao;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.feeds.core.seed.model.ArticleItem;

import java.util.List;

/**
 * VideoDao: video queries, updates and paging
 */
public interface VideoDao {

    /**
     * Returns one Long per call result, the same element type that findByRowIds takes.
     */
    List<Long> insertVideos(List<ArticleItem> videos);

    DataSource.Factory<Integer, ArticleItem> pagedAll();

    DataSource.Factory<Integer, ArticleItem> pagedRecent();

    DataSource.Factory<Integer, ArticleItem> pagedByCategory(int catId);

    DataSource.Factory<Integer, ArticleItem> pagedFavorites();

    DataSource.Factory<Integer, ArticleItem> pagedPlaylist();

    DataSource.Factory<Integer, ArticleItem> pagedHistory();

    DataSource.Factory<Integer, ArticleItem> pagedByChannelId(int channelId);

    DataSource.Factory<Integer, ArticleItem> pagedByChannel(String title);

    /**
     * Same typeId and url parameters as findByTypeAndTitle, plus a limit on how many items come
     * back.
     */
    List<ArticleItem> listByTypeTitleLimit(int typeId, String url, int limit);

    DataSource.Factory<Integer, ArticleItem> pagedByDate();

    DataSource.Factory<Integer, ArticleItem> pagedByQuery(String query);

    /**
     * FeedRepository.updateTimestamp passes its timestamp as timestamp and returns this int unchanged.
     */
    int updateViewsByKey(int feedId, String guid, long timestamp);

    void deleteAll();

    /**
     * Backs FeedRepository.getIds, which returns this list unchanged.
     */
    List<Integer> ids();

    void deleteByIds(List<Integer> ids);

    /**
     * Backs FeedRepository.getNames, which returns this list unchanged.
     */
    List<String> names();

    int[] allIdsSorted();

    /**
     * The caller builds the SupportSQLiteQuery, so the SQL and arguments counted here are not
     * fixed by this interface.
     */
    int rawCount(SupportSQLiteQuery query);

    int count();

    int countByType(int typeId);

    int countByTitle(String title);

    int countByChannel(String title);

    /**
     * FeedRepository.findVideo passes its url argument as the url parameter here and returns the
     * result unchanged.
     */
    ArticleItem findByTypeAndTitle(int typeId, String url);

    ArticleItem findById(int id);

    /**
     * FeedRepository.countVideos forwards its typeId and url here and returns the int as is.
     */
    int countByTypeAndTitle(int typeId, String url);

    int[] idsByType(int typeId);

    int[] idsByCategory(int catId);

    int[] favoriteIds();

    int[] historyIds();

    int[] idsForChannel(int channelId);

    int[] idsForChannelOrdered(int channelId);

    int[] staleIds();

    int[] pendingIds();

    /**
     * Backs FeedRepository.getKeys.
     */
    List<String> listKeys();

    int[] idsByQuery(String query);

    void insertKeys(int flags, List<String> keys);

    /**
     * FeedRepository.replaceStrings calls this with its bookmarked value and guid list.
     */
    void deleteKeys(int bookmarked, List<String> keys);

    String titleById(int id);

    int[] playlistIds();

    int[] idsByChannel(String title);

    int updateVideos(List<ArticleItem> videos);

    /**
     * FeedRepository.appendStrings calls this with its unread value and guid list.
     */
    void updateKeys(int unread, List<String> keys);

    DataSource.Factory<Integer, ArticleItem> pagedByType(int typeId);

    DataSource.Factory<Integer, ArticleItem> pagedBySource(int sourceId);

    /**
     * Takes the same List<Long> element type that insertVideos returns.
     */
    List<ArticleItem> findByRowIds(List<Long> rowIds);

    long findIdByUrl(String url);
}
