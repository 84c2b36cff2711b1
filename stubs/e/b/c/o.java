// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (e.b.c.o): content goes through the Window.
package e.b.c;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

public class o extends n {
    public final Activity activity;
    public ActionBar bar;

    public o(Activity activity, Window window, Object callback, Object host) {
        this.activity = activity;
    }

    @Override public ActionBar g() {
        return bar;
    }

    @Override public void j() {
    }

    @Override public void m(Bundle state) {
    }

    @Override public void y(Toolbar toolbar) {
        activity.setActionBar(toolbar);
        bar = new ActionBar(activity.getActionBar());
    }

    @Override public void c(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    @Override public void v(int layout) {
        activity.getWindow().setContentView(layout);
    }

    @Override public void w(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override public void x(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    @Override public MenuInflater h() {
        return new MenuInflater(bar != null ? bar.bar.getThemedContext() : activity);
    }

    /** Toolbar bars rebuild their menu themselves; otherwise the window's options panel is. */
    @Override public void k() {
        if (bar == null || !bar.bar.invalidateOptionsMenu()) {
            activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        }
    }

    @Override public void l(Configuration config) {
    }

    @Override public void n() {
    }

    @Override public void o(Bundle state) {
    }

    @Override public void p() {
    }

    @Override public void s() {
    }

    @Override public void A(CharSequence title) {
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
