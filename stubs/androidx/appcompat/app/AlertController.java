// Stand-in for androidx.appcompat.app.AlertController: only its parameter holder b.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

public class AlertController {
    /** Dialog parameters: d title, f message, g/h positive button, i/j negative, o items, q item listener, u view. */
    public static class b {
        public final Context a;
        public CharSequence d, f, g, i;
        public OnClickListener h, j, q;
        public CharSequence[] o;
        public View u;
        /** Checked item of a single-choice list (v), or -1 with w false for a plain list. */
        public int v = -1;
        public boolean w;

        public b(Context context) {
            a = context;
        }
    }
}
