// Stand-in for merged GMS/Play helpers (obfuscated name): cached update component, null check, YouTube-app intents.
package c.d.b.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a {
    public static c.d.b.d.a.a.d_2 a_4;

    public static void Y(Object value, Class<?> type) {
        if (value == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }

    public static Intent i(Context context, String channelId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://channel/" + channelId)).setPackage(c(context));
    }

    public static String c(Context context) {
        return "com.google.android.youtube";
    }

    public static Intent a(Intent intent, Context context) {
        return intent;
    }
}
