/*
 * Static helpers for screen units, assets, theming, toasts, opening links, sharing and YouTube
 * URLs. The share helpers all go through send, which builds a plain-text intent from a bundle made
 * by buildShareBundle. The Data API builders all go through api and page, which add the configured
 * base, the key and the page token.
 */
package com.feeds.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import app.reader.core.FeatureFlags;

import com.syravo.mbunifu.R;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Scanner;

public final class AppUtils {

    public static int dpToPx(Context context, int dp) {
        // For example, 12 dp at density 2.75 gives round(33.0) = 33 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getThumbnailSize(Context context) {
        // 120 dp, for example 240 px at density 2.
        return dpToPx(context, 120);
    }

    public static boolean supportsHtmlFlags() {
        // True from API 24 (Android N) onwards.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            // The \A delimiter makes the whole stream a single token, and an empty asset makes
            // next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public static void showToast(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Theme "0" (default) light, "1" dark, from pref theme_app; call before super.onCreate. */
    public static void applyTheme(Activity activity, boolean unused) {
        // The boolean argument is not read. Any stored value other than "1" gives the light theme.
        String theme = PreferenceManager.getDefaultSharedPreferences(activity).getString("theme_app", "0");
        activity.setTheme("1".equals(theme) ? R.style.AppTheme_Dark : R.style.AppTheme);
    }

    /** Colour resource id: spinner colour (true) or spinner background (false). */
    public static int themeColor(Context context, boolean spinner) {
        // Returns a resource id, not a colour value. The context is not read.
        return spinner ? R.color.refresh_spinner : R.color.refresh_background;
    }

    public static void tintMenuItem(Context context, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate gives this item its own drawable state, so tinting it white does not change
            // other users of the same icon.
            icon.mutate().setTint(Color.WHITE);
            item.setIcon(icon);
        }
    }

    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app can open the URL, a short toast shows the URL itself instead.
            showToast(context, url, false);
        }
    }

    public static void openSocialLink(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static Bundle buildShareBundle(String subject, String body, String image, String customUri, String customScheme) {
        Bundle bundle = new Bundle();
        bundle.putString("shareSubject", subject);
        bundle.putString("shareBody", body);
        bundle.putString("shareImage", image);
        bundle.putString("shareCustomUri", customUri);
        bundle.putString("shareCustomScheme", customScheme);
        return bundle;
    }

    /** Plain-text ACTION_SEND; text goes before the bundle's body when it is another text. */
    static Intent send(Bundle bundle, String text) {
        // A missing body becomes "". For example, body "B" and text "T" give "T\nB", while a null
        // text or a text equal to "B" gives "B".
        String body = bundle.getString("shareBody", "");
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, bundle.getString("shareSubject"))
                .putExtra(Intent.EXTRA_TEXT, text == null || text.equals(body) ? body : text + "\n" + body);
    }

    public static void shareAndroid(Activity activity, Bundle bundle) {
        activity.startActivity(Intent.createChooser(send(bundle, null), activity.getString(R.string.share)));
    }

    /** Facebook takes only the link. */
    public static void shareFacebook(Activity activity, Bundle bundle, String text, String packageName) {
        // Passes null text, so the message is the bundle's body alone and the text argument is
        // dropped.
        shareGeneric(activity, bundle, null, packageName);
    }

    /** Sends to packageName, or through the chooser when that app is missing. */
    public static void shareGeneric(Activity activity, Bundle bundle, String text, String packageName) {
        try {
            // setPackage aims the intent at that one app. When the app is not installed,
            // startActivity throws ActivityNotFoundException and a fresh intent goes through the
            // chooser.
            activity.startActivity(send(bundle, text).setPackage(packageName));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(Intent.createChooser(send(bundle, text), activity.getString(R.string.share)));
        }
    }

    public static String channelUrl(String id) {
        // Builds the web page URL for a channel; the three-argument overload builds the API
        // request instead.
        return "https://www.youtube.com/channel/" + id;
    }

    public static String playlistUrl(String id) {
        return "https://www.youtube.com/playlist?list=" + id;
    }

    /** YouTube Data API URL: base from youtube_api_url, then path, then key= unless no key is set. */
    static String api(String path) {
        String key = FeatureFlags.getYoutubeApiKey();
        // For example, base "B", path "/videos?part=snippet&id=a,b" and key "K" give
        // "B/videos?part=snippet&id=a,b&key=K". Paths must already contain '?' because the key is
        // joined with '&'.
        return FeatureFlags.getYoutubeApiUrl() + path + (TextUtils.isEmpty(key) ? "" : "&key=" + key);
    }

    static String page(String token, boolean usePageToken) {
        // Adds the token only when usePageToken is true and the token is not empty.
        return usePageToken && !TextUtils.isEmpty(token) ? "&pageToken=" + token : "";
    }

    public static String channelUrl(String id, String pageToken, boolean usePageToken) {
        // Asks for the channel's video ids, newest first, 20 per page.
        return api("/search?part=id&type=video&order=date&maxResults=20&channelId=" + id + page(pageToken, usePageToken));
    }

    public static String playlistUrl(String id, String pageToken, boolean usePageToken) {
        return api("/playlistItems?part=contentDetails&maxResults=20&playlistId=" + id + page(pageToken, usePageToken));
    }

    public static String videosDetailUrl(String idsCsv) {
        // Unlike videosUrl, this also asks for contentDetails and statistics, which carry
        // durations and view counts.
        return api("/videos?part=snippet,contentDetails,statistics&id=" + idsCsv);
    }

    public static String videosUrl(String idsCsv) {
        return api("/videos?part=snippet&id=" + idsCsv);
    }

    public static String channelsUrl(String idsCsv) {
        return api("/channels?part=snippet&id=" + idsCsv);
    }

    public static String playlistsUrl(String idsCsv) {
        return api("/playlists?part=snippet&id=" + idsCsv);
    }

    /** Channel search page for query. */
    public static String searchUrl(String query, String pageToken) {
        // The query is URI-encoded, and a page token is added whenever one is given.
        return api("/search?part=snippet&type=channel&maxResults=20&q=" + Uri.encode(query) + page(pageToken, true));
    }

    /** Largest of the snippet's high/medium/default thumbnails, else the video's hqdefault. */
    public static String thumbnailOf(JSONObject snippet, String videoId) {
        JSONObject thumbnails = snippet.optJSONObject("thumbnails");
        // Tries the sizes from largest to smallest. A missing thumbnails object or empty urls fall
        // through to the hqdefault URL built from videoId.
        for (String size : new String[]{"high", "medium", "default"}) {
            JSONObject thumbnail = thumbnails == null ? null : thumbnails.optJSONObject(size);
            if (thumbnail != null && !TextUtils.isEmpty(thumbnail.optString("url"))) {
                return thumbnail.optString("url");
            }
        }
        return "https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg";
    }

    public static String formatCount(DecimalFormat format, String count) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text. For example,
        // "1234567" with the pattern "#,###" formats as "1,234,567".
        return format.format(Long.parseLong(count));
    }
}
