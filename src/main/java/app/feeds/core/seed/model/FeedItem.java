/*
 * Holds the fields of one video row, copied as given by the constructors.
 */
package app.feeds.core.seed.model;

/**
 * One YouTube video of a source; typeId is the source id.
 */
public class FeedItem {
    /**
     * Row id; 0 when built with the nine-argument constructor.
     */
    public int id;
    public int typeId;
    public String videoId;
    public String title;
    public String channel;
    public String date;
    public long dateMillis;
    /**
     * duration and views are kept as text and are not parsed here.
     */
    public String duration;
    public String views;
    public String thumbUrl;

    public FeedItem() {
    }

    /**
     * Delegates with id 0, so only the ten-argument form sets an id.
     */
    public FeedItem(int typeId, String videoId, String title, String channel, String date,
            long dateMillis, String duration, String views, String thumbUrl) {
        this(0, typeId, videoId, title, channel, date, dateMillis, duration, views, thumbUrl);
    }

    public FeedItem(int id, int typeId, String videoId, String title, String channel, String date,
            long dateMillis, String duration, String views, String thumbUrl) {
        this.id = id;
        this.typeId = typeId;
        this.videoId = videoId;
        this.title = title;
        this.channel = channel;
        this.date = date;
        this.dateMillis = dateMillis;
        this.duration = duration;
        this.views = views;
        this.thumbUrl = thumbUrl;
    }
}
