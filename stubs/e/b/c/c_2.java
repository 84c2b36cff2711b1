// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (e.b.c.c_2): the toolbar hamburger opens/closes the drawer.
package e.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import e.b.d.a.d_2;

public class c_2 implements DrawerLayout.DrawerListener {
    public final Host a;
    public final DrawerLayout b;
    public final d_2 c;
    /** Descriptions: d while closed (opens), e while open (closes). */
    public final int d, e;
    /** "Navigation icon not visible" warning logged. */
    public boolean f;

    /** The icon host: the toolbar's navigation button. */
    public static class Host {
        final Toolbar toolbar;

        Host(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Navigation icon visible. */
        public boolean a() {
            return true;
        }

        /** Sets the navigation icon and its description. */
        public void c(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(description);
        }
    }

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int open, int close) {
        a = new Host(toolbar);
        b = drawer;
        c = new d_2(toolbar.getContext());
        d = open;
        e = close;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.isDrawerOpen(Gravity.START)) {
                b.closeDrawer(Gravity.START);
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    /** Icon position: 0 closed, 1 open. */
    public void e(float position) {
        c.progress = position;
        c.invalidateSelf();
    }

    @Override public void onDrawerSlide(View drawer, float offset) {
        e(Math.min(1f, Math.max(0f, offset)));
    }

    @Override public void onDrawerOpened(View drawer) {
        e(1f);
        a.c(c, e);
    }

    @Override public void onDrawerClosed(View drawer) {
        e(0f);
        a.c(c, d);
    }

    @Override public void onDrawerStateChanged(int state) {
    }
}
