package app.feeds.core.seed.model;

/**
 * One row of the entries table: an article as the sync stores it (sourceId .. flags), the same row
 * as the list shows it (description, thumbnailUrl, unread, bookmarked), or the positional
 * video-named view of it (typeId .. watched) the VideoDao pages fill.
 */
public class ArticleItem {
    public int id;
    public int sourceId;
    public String guid;
    public String title;
    public String link;
    public long timestamp;
    public String url;
    public String summary;
    public String imageUrl;
    public String author;
    public String content;
    public String category;
    public int flags;

    public String dateText;
    public String description;
    public String thumbnailUrl;
    public int unread;
    public int bookmarked;

    public int typeId;
    public String videoId;
    public String channel;
    public long dateMillis;
    public String duration;
    public String views;
    public String thumbUrl;
    public int favorite;
    public int playlist;
    public int watched;

    public ArticleItem() {
    }

    public ArticleItem(int id, int sourceId, String guid, String title, String link, long timestamp,
            String url, String summary, String imageUrl, String author, String content,
            String category, int flags) {
        this.id = id;
        this.sourceId = sourceId;
        this.guid = guid;
        this.title = title;
        this.link = link;
        this.timestamp = timestamp;
        this.url = url;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.author = author;
        this.content = content;
        this.category = category;
        this.flags = flags;
    }
}
