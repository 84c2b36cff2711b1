package app.feeds.seed.dao;

import androidx.paging.DataSource;

import app.feeds.core.seed.model.FeedItem;

import java.util.List;

/**
 * YouTube videos (the videos table); typeId is the source id.
 */
public interface RoomVideoDao {
    void insertAll(List<FeedItem> items);

    /** By primary key. */
    void updateAll(List<FeedItem> items);

    int countByVideo(int typeId, String videoId);

    /** null when absent. */
    FeedItem findByVideo(int typeId, String videoId);

    void deleteFeed(int typeId);

    /** A channel's videos, newest first. */
    DataSource.Factory<Integer, FeedItem> videosByFeed(int typeId);

    /** A playlist's videos in the order they were stored. */
    DataSource.Factory<Integer, FeedItem> videosByFeedAll(int typeId);
}
