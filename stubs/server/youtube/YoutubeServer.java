// Stand-in for the YouTube Data API v3 (search, playlistItems, videos, channels, playlists), computed from youtube.json.
package server.youtube;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import server.LocalHttpServer;

/**
 * Answers like the real API for what the app asks: pages of maxResults with nextPageToken, the
 * parts named in part, no items for unknown ids. Channel search matches q in the title; video
 * search lists a channel's videos newest first. Thumbnails (/vi/ID/...) are PNGs in a colour of ID.
 */
public class YoutubeServer extends LocalHttpServer {
    private final JSONObject data;
    private String base;

    public YoutubeServer(File file) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        data = new JSONObject(text.substring(text.indexOf('\n') + 1));
        JSONArray videos = new JSONArray();
        for (JSONObject channel : all("channels")) {
            JSONArray list = channel.optJSONArray("videos");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONArray v = list.getJSONArray(i);
                videos.put(new JSONObject().put("id", v.get(0)).put("channel", channel.get("id")).put("title", v.get(1))
                        .put("published", v.get(2)).put("duration", v.get(3)).put("views", v.get(4)));
            }
        }
        data.put("videos", videos);
    }

    @Override
    public String start() throws IOException {
        return base = super.start();
    }

    @Override
    protected Reply handle(String path, Map<String, String> params) throws Exception {
        if (path.startsWith("/vi/")) {
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(path.split("/")[2].hashCode() | 0x404040));
            g.fillRect(0, 0, 160, 90);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            Reply reply = new Reply(200, "image/png", "");
            reply.bytes = out.toByteArray();
            return reply;
        }
        // Any key parameter is ignored here, whereas the real API rejects requests that carry no
        // API key.
        String part = params.getOrDefault("part", ""), kind = path.substring(1);
        List<JSONObject> found = new ArrayList<>();
        boolean channels = "channel".equals(params.get("type"));
        if (kind.equals("search")) {
            String q = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            for (JSONObject o : all(channels ? "channels" : "videos")) {
                // Channels match by a substring of the title, with none of the relevance ranking
                // that real search applies.
                if (channels ? o.getString("title").toLowerCase(Locale.ROOT).contains(q)
                        : o.getString("channel").equals(params.get("channelId"))) found.add(o);
            }
            // Videos come newest first whatever order asks for, whereas real search defaults to
            // relevance order.
            if (!channels) found.sort((a, b) -> b.optString("published").compareTo(a.optString("published")));
        } else if (kind.equals("playlistItems")) {
            JSONObject list = find("playlists", params.get("playlistId"));
            // An unknown playlistId gives an empty page here, where the real API answers 404.
            JSONArray ids = list == null ? new JSONArray() : list.getJSONArray("videos");
            for (int i = 0; i < ids.length(); i++) found.add(find("videos", ids.getString(i)));
        } else if (kind.matches("videos|channels|playlists")) {
            for (String id : params.getOrDefault("id", "").split(",")) {
                if (find(kind, id) != null) found.add(find(kind, id));
            }
        } else {
            return null;
        }
        // A lookup by id answers every id (up to 50).
        int size = params.containsKey("id") ? 50 : Math.min(50, Integer.parseInt(params.getOrDefault("maxResults", "5")));
        // Page tokens here are "CA" plus the decimal offset, for example CA5 for the second page
        // of five, whereas real tokens are opaque.
        int from = Integer.parseInt(params.getOrDefault("pageToken", "CA0").substring(2));
        JSONArray items = new JSONArray();
        for (JSONObject o : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            String id = o.getString("id");
            JSONObject item = new JSONObject().put("kind", "youtube#" + kind.replaceAll("s$", "")).put("id", id);
            if (kind.equals("search")) {
                item.put("kind", "youtube#searchResult").put("id", new JSONObject()
                        .put("kind", "youtube#" + (channels ? "channel" : "video")).put(channels ? "channelId" : "videoId", id));
            } else if (kind.equals("playlistItems")) {
                // Playlist item ids are the playlist id joined to the video id, whereas real ones
                // are opaque.
                item.put("id", params.get("playlistId") + id).put("contentDetails", new JSONObject().put("videoId", id));
            } else if (part.contains("contentDetails")) {
                item.put("contentDetails", new JSONObject().put("duration", o.get("duration")));
            }
            if (part.contains("statistics")) item.put("statistics", new JSONObject().put("viewCount", o.get("views") + ""));
            if (part.contains("snippet")) {
                JSONObject channel = find("channels", o.optString("channel", id));
                item.put("snippet", new JSONObject().put("title", o.get("title")).put("publishedAt", o.optString("published"))
                        .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", base + "/vi/" + id + "/hq.png")))
                        .put("channelId", o.optString("channel", id)).put("channelTitle", channel == null ? "" : channel.get("title")));
            }
            items.put(item);
        }
        JSONObject page = new JSONObject().put("kind", "youtube#" + kind + "ListResponse").put("items", items)
                .put("pageInfo", new JSONObject().put("totalResults", found.size()).put("resultsPerPage", size));
        if (from + size < found.size()) page.put("nextPageToken", "CA" + (from + size));
        return new Reply(200, "application/json", page.toString());
    }

    private List<JSONObject> all(String name) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = data.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private JSONObject find(String name, String id) throws Exception {
        for (JSONObject o : all(name)) if (o.getString("id").equals(id)) return o;
        return null;
    }
}
