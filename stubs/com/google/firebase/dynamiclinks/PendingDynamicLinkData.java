// Stand-in for Firebase Dynamic Links PendingDynamicLinkData.
package com.google.firebase.dynamiclinks;

import com.google.firebase.dynamiclinks.internal.zza;

public class PendingDynamicLinkData {
    public zza dynamicLinkData;

    public PendingDynamicLinkData(zza data) {
        dynamicLinkData = data;
    }
}
