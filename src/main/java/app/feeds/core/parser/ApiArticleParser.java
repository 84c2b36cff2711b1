/*
 * Turns each post object into an entry through HtmlArticleParser.item, starting from either a
 * stream or a parsed document, and keeps only the posts that have a link.
 */
package app.feeds.core.parser;

import app.feeds.core.seed.model.ArticleItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JSON array of a WordPress posts API (wp-json/wp/v2/posts). A body that is not such an
 * array throws, so the caller stores nothing from it.
 */
public class ApiArticleParser {

    public List<ArticleItem> parse(int sourceId, InputStream in) throws IOException, JSONException {
        // Reads the whole stream into memory and decodes it as UTF-8 before parsing.
        return read(sourceId, new String(in.readAllBytes(), "UTF-8"));
    }

    public List<ArticleItem> parseDocument(int sourceId, Document document) throws JSONException {
        // Parses the document's text content as the JSON array.
        return read(sourceId, document.text());
    }

    public List<ArticleItem> read(int sourceId, String json) throws JSONException {
        final JSONArray posts = new JSONArray(json);
        final List<ArticleItem> items = new ArrayList<>();
        for (int i = 0; i < posts.length(); i++) {
            final JSONObject post = posts.getJSONObject(i);
            // Posts carry no author here. date_gmt has no offset, so a value like
            // "2020-01-02T03:04:05" fails the first two patterns and is read by the third, in UTC.
            final ArticleItem item = HtmlArticleParser.item(sourceId, rendered(post, "guid"),
                    rendered(post, "title"), post.optString("link"), post.optString("date_gmt"),
                    rendered(post, "excerpt"), post.optString("jetpack_featured_media_url"), "",
                    rendered(post, "content"));
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * WordPress wraps title, excerpt, content and guid as objects with a "rendered" string; a
     * field that is missing or not an object gives "".
     */
    static String rendered(JSONObject post, String key) {
        final JSONObject value = post.optJSONObject(key);
        return value == null ? "" : value.optString("rendered");
    }
}
