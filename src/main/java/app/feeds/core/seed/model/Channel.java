package app.feeds.core.seed.model;

/**
 * One feed of the tz table. Category 0 marks a channel-search result, which is never synced.
 */
public class Channel {
    public int id;
    public int categoryId;
    public String title;
    public String url;
}
