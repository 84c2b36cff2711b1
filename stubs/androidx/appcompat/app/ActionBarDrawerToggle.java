// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle: the toolbar hamburger opens/closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final DrawerArrowDrawable mSlider;
    /** Descriptions: the open one while closed (opens), the close one while open (closes). */
    public final int mOpenDrawerContentDescRes, mCloseDrawerContentDescRes;
    /** "Navigation icon not visible" warning logged. */
    public boolean mWarnedForDisplayHomeAsUp;

    /** The icon host: the toolbar's navigation button. */
    public static class Delegate {
        final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Navigation icon visible. */
        public boolean isNavigationVisible() {
            return true;
        }

        /** Sets the navigation icon and its description. */
        public void setActionBarUpIndicator(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(description);
        }
    }

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int open, int close) {
        mActivityImpl = new Delegate(toolbar);
        mDrawerLayout = drawer;
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
        mOpenDrawerContentDescRes = open;
        mCloseDrawerContentDescRes = close;
        // Always toggles the start drawer, where the real toggle does so only while the drawer
        // indicator is enabled and otherwise passes the click to a toolbar listener.
        toolbar.setNavigationOnClickListener(v -> {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** Icon position: 0 closed, 1 open. */
    public void setPosition(float position) {
        mSlider.progress = position;
        mSlider.invalidateSelf();
    }

    @Override public void onDrawerSlide(View drawer, float offset) {
        setPosition(Math.min(1f, Math.max(0f, offset)));
    }

    @Override public void onDrawerOpened(View drawer) {
        setPosition(1f);
        // Sets the icon as well as the description; the real toggle changes only the description
        // here.
        mActivityImpl.setActionBarUpIndicator(mSlider, mCloseDrawerContentDescRes);
    }

    @Override public void onDrawerClosed(View drawer) {
        setPosition(0f);
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
    }

    @Override public void onDrawerStateChanged(int state) {
    }
}
