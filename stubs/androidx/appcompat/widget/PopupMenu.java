// Stand-in for androidx.appcompat.widget.PopupMenu: wraps the platform PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class PopupMenu {
    /** Item-click listener. */
    public interface OnMenuItemClickListener {
        /**
         * A default returning false, where the real interface method is abstract.
         */
        default boolean onMenuItemClick(MenuItem item) {
            return false;
        }
    }

    public final android.widget.PopupMenu popup;
    public final Menu mMenu;
    public final MenuPopupHelper mPopup;
    public OnMenuItemClickListener mMenuItemClickListener;

    public PopupMenu(Context context, View anchor) {
        popup = new android.widget.PopupMenu(context, anchor);
        mMenu = popup.getMenu();
        mPopup = new MenuPopupHelper(anchor);
        popup.setOnMenuItemClickListener(item -> mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item));
    }

    /** The popup helper: tryShow() shows the popup, false if there is no anchor. */
    public class MenuPopupHelper {
        final View anchor;

        MenuPopupHelper(View anchor) {
            this.anchor = anchor;
        }

        public boolean tryShow() {
            if (anchor == null) {
                return false;
            }
            popup.show();
            return true;
        }
    }
}
