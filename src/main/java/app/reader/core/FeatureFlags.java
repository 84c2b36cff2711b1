package app.reader.core;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Configuration values from remote config; "" / false when unset.
 */
public final class FeatureFlags {

    static String get(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    static boolean on(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static String getYoutubeUrl() {
        return get("youtube_url");
    }

    /** ';'-separated addresses. */
    public static String getContactEmails() {
        return get("contact_emails");
    }

    public static String getWebsiteUrl() {
        return get("website_url");
    }

    public static String getTwitterUrl() {
        return get("twitter_url");
    }

    public static String getGooglePlusUrl() {
        return get("google_plus_url");
    }

    public static String getInstagramUrl() {
        return get("instagram_url");
    }

    public static String getShareUrl() {
        return get("share_url");
    }

    /** "" means the caller shows app_name. */
    public static String getAppTitle() {
        return get("app_title");
    }

    public static boolean isMoPubEnabled() {
        return on("is_mopub_enabled");
    }

    public static boolean isAdsEnabled() {
        return on("is_ads_enabled");
    }

    public static boolean isFeedSearchEnabled() {
        return on("is_feed_search_enabled");
    }

    /** The site's feeds are the WordPress posts API. */
    public static boolean useApiParser() {
        return on("is_wordpress_json");
    }

    public static String getAccessToken() {
        return get("youtube_access_token");
    }

    public static boolean hasAccessToken() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    public static String getYoutubeApiUrl() {
        return get("youtube_api_url");
    }

    public static String getYoutubeApiKey() {
        return get("youtube_api_key");
    }

    /** Base of the posts API that the remote feed search asks. */
    public static String getFeedsApiUrl() {
        return get("feeds_api_url");
    }

    /** Base that the seeded feed urls are relative to (the feeds server). */
    public static String getFeedsBaseUrl() {
        return get("feeds_base_url");
    }
}
