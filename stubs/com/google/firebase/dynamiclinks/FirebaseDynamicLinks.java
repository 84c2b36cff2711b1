// Stand-in for Firebase Dynamic Links: shortens links locally and resolves an intent's data URI.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Builder createDynamicLink() {
        return new Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        // Any data URI counts as a link here, and an intent without data fails the task, unlike
        // Firebase, which succeeds with null data when no dynamic link is found.
        return new Task<PendingDynamicLinkData>().complete(data == null ? null : new PendingDynamicLinkData(new DynamicLinkData(data.toString())),
                data == null ? new IllegalArgumentException("no dynamic link") : null);
    }

    public static class Builder {
        private Uri longLink;

        public Builder setLongLink(Uri link) {
            longLink = link;
            return this;
        }

        /** Short link = scheme://authority/ + a hash of the long link; preview = short link + "?d=1". */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            String host = longLink.getEncodedAuthority();
            Uri s = Uri.parse(longLink.getScheme() + "://" + (host == null ? "" : host) + "/"
                    + Integer.toString(longLink.toString().hashCode() & 0x7fffffff, 36));
            return new Task<ShortDynamicLink>().complete(new ShortDynamicLink() {
                public Uri getShortLink() { return s; }

                public Uri getPreviewLink() { return Uri.parse(s + "?d=1"); }
            }, null);
        }
    }
}
