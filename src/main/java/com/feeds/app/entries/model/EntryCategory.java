/*
 * Lists the share targets, each with the app package to send to, a title string and a colour.
 * Every target uses the same icon.
 */
package com.feeds.app.entries.model;

import com.syravo.mbunifu.R;

/**
 * Share targets in grid order; ANDROID is the system chooser. colorRes is an ARGB value.
 */
public enum EntryCategory {
    /**
     * Each colour has alpha FF, so every one is fully opaque.
     */
    FACEBOOK("com.facebook.katana", R.string.share_facebook, 0xFF3B5998),
    TWITTER("com.twitter.android", R.string.share_twitter, 0xFF1DA1F2),
    WHATSAPP("com.whatsapp", R.string.share_whatsapp, 0xFF25D366),
    TELEGRAM("org.telegram.messenger", R.string.share_telegram, 0xFF0088CC),
    ANDROID(null, R.string.share_android, 0xFF607D8B);

    public final String packageName;
    public final int titleRes;
    public final int iconRes = R.drawable.ic_share_target;
    public final int colorRes;

    EntryCategory(String packageName, int titleRes, int colorRes) {
        this.packageName = packageName;
        this.titleRes = titleRes;
        this.colorRes = colorRes;
    }
}
