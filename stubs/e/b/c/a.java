// Stand-in for the obfuscated appcompat ActionBar base (e.b.c.a).
package e.b.c;

import android.content.res.TypedArray;

public abstract class a {
    public final android.app.ActionBar bar;

    public a(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Show home as up, with the theme's up arrow (a platform toolbar bar has none by default). */
    public void m(boolean up) {
        if (up) {
            TypedArray t = bar.getThemedContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            bar.setHomeAsUpIndicator(t.getDrawable(0));
            t.recycle();
        }
        bar.setDisplayHomeAsUpEnabled(up);
    }

    /** Home button enabled. */
    public void q(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
