// Stand-in for Firebase Dynamic Links internal link data: b = the deep link.
package com.google.firebase.dynamiclinks.internal;

public class zza {
    public String b;

    public zza(String deepLink) {
        b = deepLink;
    }
}
