// Stand-in for Firebase Dynamic Links internal link data: holds the deep link.
package com.google.firebase.dynamiclinks.internal;

public class zza {
    public String deepLink;

    public zza(String deepLink) {
        this.deepLink = deepLink;
    }
}
