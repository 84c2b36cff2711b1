package app.feeds.core.parser;

import android.text.TextUtils;

import app.feeds.core.seed.model.ArticleItem;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the items of an RSS 2.0 feed, the entries of an Atom feed or the article elements of an
 * HTML page. An item without a link is skipped, since the link is what the store matches on.
 */
public class HtmlArticleParser {

    public List<ArticleItem> parse(int sourceId, InputStream in) throws IOException {
        return parseDocument(sourceId, Jsoup.parse(in, "UTF-8", "", Parser.xmlParser()));
    }

    public List<ArticleItem> parseDocument(int sourceId, Document document) {
        final List<ArticleItem> items = new ArrayList<>();
        for (Element e : document.select("item, entry, article")) {
            final Element link = e.selectFirst("link[rel=alternate], link, a[href]");
            final String url = link == null ? "" : link.hasAttr("href") ? link.attr("href") : link.text();
            final Element image = e.selectFirst("enclosure[url], media|thumbnail[url], img[src]");
            final Element time = e.selectFirst("pubDate, published, updated, time");
            final String content = text(e, "content|encoded, content");
            final ArticleItem item = item(sourceId, text(e, "guid, id"), text(e, "title, h1, h2, h3"), url,
                    time == null ? "" : time.hasAttr("datetime") ? time.attr("datetime") : time.text(),
                    text(e, "description, summary, p"),
                    image == null ? "" : image.hasAttr("url") ? image.attr("url") : image.attr("src"),
                    text(e, "dc|creator, author"), content);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    static String text(Element e, String query) {
        final Element found = e.selectFirst(query);
        return found == null ? "" : found.text();
    }

    /**
     * Builds one entry; summary and title lose their markup, content keeps it. The guid falls back
     * to the link, and a date in none of the feed formats gives timestamp 0 (no date).
     */
    static ArticleItem item(int sourceId, String guid, String title, String link, String date,
                            String summary, String imageUrl, String author, String content) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        long timestamp = 0;
        for (String pattern : new String[]{"EEE, dd MMM yyyy HH:mm:ss Z", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss"}) {
            try {
                final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                timestamp = format.parse(date).getTime();
                break;
            } catch (Exception ignored) {
                // next format
            }
        }
        return new ArticleItem(0, sourceId, TextUtils.isEmpty(guid) ? link : guid, Jsoup.parse(title).text(),
                link, timestamp, link, Jsoup.parse(summary).text(), imageUrl, author, content, null, 0);
    }
}
