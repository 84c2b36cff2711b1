// Stand-in for androidx.appcompat.app.ActionBar: wraps the platform (toolbar) action bar.
package androidx.appcompat.app;

public class ActionBar extends e.b.c.a {
    public ActionBar(android.app.ActionBar bar) {
        super(bar);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
