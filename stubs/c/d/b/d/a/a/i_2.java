// Stand-in for Play Core AppUpdate module (obfuscated name).
package c.d.b.d.a.a;

import android.content.Context;

public class i_2 {
    public final Context context;

    public i_2(Context context) {
        this.context = context;
    }
}
