// Stand-in for the news site's feed server: RSS/Atom feeds and the WordPress posts API, computed from data files.
package server.feeds;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import server.LocalHttpServer;

/**
 * GET /feeds/NAME serves the data file NAME (RSS, Atom or an HTML page) and GET /wp-json/wp/v2/posts
 * the posts of posts.json. Both take page (from 1) and per_page (10), and search keeps the items
 * (items, entries, articles or posts) whose text holds it.
 * The first line of a data file says what it stands in for and is not served. Unknown paths give 404.
 */
public class FeedServer extends LocalHttpServer {
    private static final Pattern ITEM = Pattern.compile("(?s)<(item|entry|article)[ >].*?</\\1>");
    private final File dir;

    public FeedServer(File dir) {
        this.dir = dir;
    }

    @Override
    protected Reply handle(String path, Map<String, String> params) throws Exception {
        String search = params.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("per_page", "10"));
        if (path.equals("/wp-json/wp/v2/posts")) {
            JSONArray posts = new JSONArray(read("posts.json")), out = new JSONArray();
            List<Object> found = new ArrayList<>();
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                String text = post.optJSONObject("title") + " " + post.optJSONObject("content");
                if (text.toLowerCase(Locale.ROOT).contains(search)) found.add(post);
            }
            if (page < 1 || (page - 1) * size >= Math.max(found.size(), 1)) {
                return new Reply(400, "application/json",
                        "{\"code\":\"rest_post_invalid_page_number\",\"data\":{\"status\":400}}");
            }
            for (Object post : found.subList((page - 1) * size, Math.min(found.size(), page * size))) {
                out.put(post);
            }
            return new Reply(200, "application/json", out.toString());
        }
        if (!path.startsWith("/feeds/") || !new File(dir, path.substring(7)).isFile()) {
            return null;
        }
        String doc = read(path.substring(7));
        Matcher m = ITEM.matcher(doc);
        StringBuilder out = new StringBuilder();
        int start = -1, end = 0, n = 0;
        while (m.find()) {
            if (start < 0) start = m.start();
            end = m.end();
            if (m.group().toLowerCase(Locale.ROOT).contains(search) && n++ / size == page - 1) {
                out.append(m.group()).append('\n');
            }
        }
        doc = start < 0 ? doc : doc.substring(0, start) + out + doc.substring(end);
        return new Reply(200, path.endsWith(".html") ? "text/html"
                : path.endsWith(".atom") ? "application/atom+xml" : "application/rss+xml", doc);
    }

    private String read(String name) throws Exception {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
        return text.substring(text.indexOf('\n') + 1);
    }
}
