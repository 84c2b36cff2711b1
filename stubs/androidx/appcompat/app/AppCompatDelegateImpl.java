// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl: content goes through the Window.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    public final Activity activity;
    public ActionBar bar;

    /**
     * window, callback and host are ignored here; only the activity is kept, unlike the real
     * delegate, which uses the window.
     */
    public AppCompatDelegateImpl(Activity activity, Window window, Object callback, Object host) {
        this.activity = activity;
    }

    @Override public ActionBar getSupportActionBar() {
        return bar;
    }

    @Override public void installViewFactory() {
    }

    /**
     * This and the other lifecycle callbacks do nothing here, unlike the real delegate.
     */
    @Override public void onCreate(Bundle state) {
    }

    @Override public void setSupportActionBar(Toolbar toolbar) {
        // Hands the toolbar to the platform Activity.setActionBar, where the real delegate wraps
        // it in its own toolbar action bar.
        activity.setActionBar(toolbar);
        bar = new ActionBar(activity.getActionBar());
    }

    @Override public void addContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    @Override public void setContentView(int layout) {
        activity.getWindow().setContentView(layout);
    }

    @Override public void setContentView(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    @Override public MenuInflater getMenuInflater() {
        return new MenuInflater(bar != null ? bar.bar.getThemedContext() : activity);
    }

    /** Toolbar bars rebuild their menu themselves; otherwise the window's options panel is. */
    @Override public void invalidateOptionsMenu() {
        if (bar == null || !bar.bar.invalidateOptionsMenu()) {
            activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        }
    }

    @Override public void onConfigurationChanged(Configuration config) {
    }

    @Override public void onDestroy() {
    }

    @Override public void onPostCreate(Bundle state) {
    }

    @Override public void onPostResume() {
    }

    @Override public void onStop() {
    }

    @Override public void setTitle(CharSequence title) {
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
