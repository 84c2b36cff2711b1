// Stand-in for androidx.appcompat.app.ActionBar: wraps the platform (toolbar) action bar.
package androidx.appcompat.app;

import android.content.res.TypedArray;

public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Show home as up, with the theme's up arrow (a platform toolbar bar has none by default). */
    public void setDisplayHomeAsUpEnabled(boolean up) {
        if (up) {
            TypedArray t = bar.getThemedContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            bar.setHomeAsUpIndicator(t.getDrawable(0));
            t.recycle();
        }
        bar.setDisplayHomeAsUpEnabled(up);
    }

    /** Home button enabled. */
    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
