// Stand-in for Firebase Dynamic Links PendingDynamicLinkData (obfuscated name).
package c.d.d.f;

import com.google.firebase.dynamiclinks.internal.zza;

public class c_2 {
    public zza a;

    public c_2(zza data) {
        a = data;
    }
}
