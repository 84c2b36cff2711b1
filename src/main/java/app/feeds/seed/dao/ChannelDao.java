package app.feeds.seed.dao;

import androidx.paging.DataSource;

import app.feeds.core.seed.model.Channel;

import java.util.List;

/**
 * Feeds in the tz table. Category 0 holds YouTube channel-search results: getAll skips them,
 * channelFactory pages only them and deleteSearchResults clears them.
 */
public interface ChannelDao {
    void insertAll(List<Channel> channels);

    List<Channel> getAll();

    DataSource.Factory<Integer, Channel> channelFactory();

    void deleteSearchResults();
}
