/*
 * Wraps the app's preference keys in typed getters and setters. Every getter goes through prefs()
 * and every setter through put(). Per-source state uses keys with the source id appended, so
 * "type_syncing_" and "page_token_" with 7 belong to source 7. The three parse methods turn one
 * seed JSON string into categories, channels and sources. The last three methods build an HTTP
 * client, a Jsoup connection and a coroutine dispatcher.
 */
package app.feeds.seed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.feeds.core.seed.model.Category;
import app.feeds.core.seed.model.Channel;
import app.feeds.core.seed.model.Source;

import kotlinx.coroutines.CoroutineDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Preference reads and writes (all on the default SharedPreferences), the seed parsers and the
 * network/dispatcher factories.
 */
public final class AppPrefs {

    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Picks the editor method by runtime type. Boolean and Integer go to their typed puts and
     * anything else is cast to String, so a Long would throw ClassCastException; a null value
     * reaches putString, which Android treats as removing the key. apply() writes in the
     * background, and readers in the same process see the new value at once.
     */
    static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * SharedPreferences keeps registered listeners only weakly, so the caller must hold its own
     * reference for callbacks to keep arriving, and must unregister that same instance.
     */
    public static void registerChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs(context).unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Stores the selected drawer menu item id as an int.
     */
    public static void setSelectedNavItem(Context context, int itemId) {
        put(context, "nav_drawer_selected_item", itemId);
    }

    public static void setAppRaterFlag(Context context, boolean done) {
        put(context, "app_rater_done", done);
    }

    /**
     * False until setAppRaterFlag stores true.
     */
    public static boolean isAppRaterDone(Context context) {
        return prefs(context).getBoolean("app_rater_done", false);
    }

    /** "all_entries" or "unread". */
    public static String getViewMode(Context context) {
        return prefs(context).getString("view_mode", "all_entries");
    }

    /** True (the default) lists newest entries first. */
    public static boolean isReverseOrder(Context context) {
        return prefs(context).getBoolean("sort_by_date", true);
    }

    public static boolean isCompactMediaLayout(Context context) {
        return prefs(context).getBoolean("compact_layout", false);
    }

    public static boolean isCenterCropEnabled(Context context) {
        return prefs(context).getBoolean("center_crop_thumbnail", true);
    }

    public static String getSyncMode(Context context) {
        return prefs(context).getString("synchronization", "ALWAYS");
    }

    public static boolean isSyncIntervalEnabled(Context context) {
        // Every mode other than "SYNC_DISABLE" counts as enabled, including the default "ALWAYS"
        // and any unknown value.
        return !"SYNC_DISABLE".equals(getSyncMode(context));
    }

    public static String getSyncIntervalMinutes(Context context) {
        // Minutes as a string, "60" by default; callers must parse it.
        return prefs(context).getString("sync_interval_minutes", "60");
    }

    /** Most entries kept after a sync. */
    public static String getItemLimit(Context context) {
        // Returned as a string, "200" when never set.
        return prefs(context).getString("item_limit", "200");
    }

    public static String getSearchTerm(Context context) {
        // Empty string when no term was saved.
        return prefs(context).getString("youtube_search_term", "");
    }

    public static void setSearching(Context context, boolean searching) {
        put(context, "is_youtube_searching", searching);
    }

    /** Next-page token of source id; "" before the first page and after a refresh. */
    public static String getPageToken(Context context, int id) {
        return prefs(context).getString("page_token_" + id, "");
    }

    public static void savePageToken(Context context, int id, String token) {
        // Replaces the token of that source only.
        put(context, "page_token_" + id, token);
    }

    public static boolean isTypeSyncing(Context context, int id) {
        // False when never set, so a source never marked counts as idle; DelayedSwipeTask sets the
        // spinner from this flag.
        return prefs(context).getBoolean("type_syncing_" + id, false);
    }

    public static void setTypeSyncing(Context context, int id, boolean syncing) {
        put(context, "type_syncing_" + id, syncing);
    }

    public static void saveScrollPosition(Context context, int typeId, int position) {
        // The id is appended with no separator: type 12 uses "scrolled_position12", the key
        // VideoListObserver reads back.
        put(context, "scrolled_position" + typeId, position);
    }

    public static void setPreferredPlayer(Context context, String index) {
        // The player choice is stored as a string index.
        put(context, "preferred_player", index);
    }

    /** Each parser reads one array of the default_feeds.json document and throws on bad input. */
    public static List<Category> parseCategories(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("categories");
        List<Category> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Category category = new Category();
            // getInt and getString throw on a missing or mistyped field, so one bad element fails
            // the whole list.
            category.id = o.getInt("id");
            category.title = o.getString("title");
            list.add(category);
        }
        return list;
    }

    public static List<Channel> parseChannels(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("channels");
        List<Channel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Channel channel = new Channel();
            channel.id = o.getInt("id");
            channel.categoryId = o.getInt("category_id");
            channel.title = o.getString("title");
            channel.url = o.getString("url");
            list.add(channel);
        }
        return list;
    }

    public static List<Source> parseSources(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("sources");
        List<Source> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // extra is optional and becomes "" when absent; the Source constructor also copies
            // youtube_id into url.
            list.add(new Source(o.getInt("id"), o.getString("youtube_id"), o.getString("title"),
                    o.getInt("type"), o.optString("extra")));
        }
        return list;
    }

    public static OkHttpClient createHttpClient(boolean retryOnFailure, long connectTimeoutSec, long readTimeoutSec) {
        // Forwards the retry flag and the two timeouts, in seconds, to the client constructor.
        return new OkHttpClient(retryOnFailure, connectTimeoutSec, readTimeoutSec);
    }

    public static Connection connect(String url) {
        return Jsoup.connect(url);
    }

    public static CoroutineDispatcher toDispatcher(Executor executor) {
        // Wraps the executor so that coroutine code can be dispatched onto its threads.
        return CoroutineDispatcher.from(executor);
    }
}
