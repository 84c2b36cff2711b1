// Stand-in for Firebase Dynamic Links PendingDynamicLinkData.
package com.google.firebase.dynamiclinks;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLinkData {
    /**
     * Public field, whereas Firebase exposes getLink().
     */
    public DynamicLinkData dynamicLinkData;

    public PendingDynamicLinkData(DynamicLinkData data) {
        dynamicLinkData = data;
    }
}
