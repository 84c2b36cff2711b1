/*
 * Handles a resolved dynamic link by pulling the deep link string out through two nullable layers.
 * If a link is present it is opened as a URL and the activity finishes; otherwise the main screen
 * opens, as on failure.
 */
package app.detail;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.ui.activities.DeepLinkActivity;

import com.feeds.app.util.AppUtils;

public final class DeepLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {

    public final DeepLinkActivity activity;

    public DeepLinkSuccessListener(final DeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final PendingDynamicLinkData data) {
        // Stays null when the data, its link data or the link string is missing, which routes to
        // the main screen below.
        Uri deepLink = null;
        if (data != null) {
            final DynamicLinkData linkData = data.dynamicLinkData;
            if (linkData != null) {
                final String link = linkData.deepLink;
                if (link != null) {
                    deepLink = Uri.parse(link);
                }
            }
        }
        if (deepLink != null && !TextUtils.isEmpty(deepLink.toString())) {
            String url = deepLink.toString();
            String customPrefix = activity.getString(R.string.scheme_youtube) + "://";
            String httpPrefix = "http://";
            // Links using the app's custom scheme are rewritten to http before opening. Only the
            // leading prefix is swapped.
            if (url.startsWith(customPrefix)) {
                url = httpPrefix + url.substring(customPrefix.length());
            }
            AppUtils.openUrl(activity, url);
            // Finishing after the URL opens keeps this activity out of the back stack, and the
            // early return skips the main screen fallback.
            activity.finish();
            return;
        }
        activity.openMainScreen();
    }
}
