// Stand-in for com.google.android.youtube.player.YouTubeIntents: intents for the YouTube app.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YouTubeIntents {
    public static Intent createChannelIntent(Context context, String channelId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://channel/" + channelId)).setPackage(getYouTubePackageName(context));
    }

    public static String getYouTubePackageName(Context context) {
        return "com.google.android.youtube";
    }

    /** Readies an intent for the YouTube app; here it is returned unchanged. */
    public static Intent prepareIntent(Intent intent, Context context) {
        return intent;
    }
}
