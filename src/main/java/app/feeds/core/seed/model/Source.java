package app.feeds.core.seed.model;

/**
 * One YouTube channel (type 1) or playlist (type 0) shown as a video tab. url is the youtubeId.
 */
public class Source {
    public int id;
    public String youtubeId;
    public String title;
    public int type;
    public String extra;
    public String url;

    public Source() {
    }

    public Source(int id, String youtubeId, String title, int type, String extra) {
        this.id = id;
        this.youtubeId = url = youtubeId;
        this.title = title;
        this.type = type;
        this.extra = extra;
    }
}
