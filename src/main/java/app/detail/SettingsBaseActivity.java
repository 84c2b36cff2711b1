package app.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.syravo.mbunifu.R;

/**
 * PreferenceActivity base that forwards content-view, menu, title and lifecycle calls to the
 * delegate, which then owns the layout and the toolbar.
 */
public abstract class SettingsBaseActivity extends PreferenceActivity {
    public e.b.c.n delegate;

    public final e.b.c.n getDelegate() {
        // Created lazily on first use and reused afterwards. It already exists before
        // super.onCreate, because onCreate calls it first.
        if (delegate == null) {
            delegate = new e.b.c.o(this, null, null, this);
        }
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both delegate calls come before super.onCreate, and the layout is set only after it.
        getDelegate().j();
        getDelegate().m(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This call goes through the override below, so the delegate inflates the layout. The
        // toolbar is attached only if the layout contains one.
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            getDelegate().y(toolbar);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().h();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().k();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().l(newConfig);
    }

    @Override
    public void onDestroy() {
        // On destroy and stop, the platform callback runs first and the delegate second.
        super.onDestroy();
        getDelegate().n();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().o(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().p();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().s();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().A(title);
    }

    /**
     * All three setContentView overloads go to the delegate instead of PreferenceActivity's own
     * handling.
     */
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().v(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().w(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().x(view, params);
    }

}
