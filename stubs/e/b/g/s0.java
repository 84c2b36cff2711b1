// Stand-in for androidx.appcompat.widget.PopupMenu (e.b.g.s0): wraps the platform PopupMenu.
package e.b.g;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class s0 {
    /** Item-click listener. */
    public interface a {
        default boolean a(MenuItem item) {
            return false;
        }
    }

    public final PopupMenu popup;
    public final Menu b;
    public final Helper d;
    public a e;

    public s0(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        b = popup.getMenu();
        d = new Helper(anchor);
        popup.setOnMenuItemClickListener(item -> e != null && e.a(item));
    }

    /** The popup helper: f() shows the popup, false if there is no anchor. */
    public class Helper {
        final View anchor;

        Helper(View anchor) {
            this.anchor = anchor;
        }

        public boolean f() {
            if (anchor == null) {
                return false;
            }
            popup.show();
            return true;
        }
    }
}
