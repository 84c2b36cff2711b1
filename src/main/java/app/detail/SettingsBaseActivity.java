/*
 * Gives a framework preference screen AppCompat behaviour by routing content, menu, title and
 * lifecycle calls through one lazily created AppCompatDelegate. Subclasses inherit the settings
 * layout, and also a support action bar when that layout holds a toolbar.
 */
package app.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;

import com.syravo.mbunifu.R;

public abstract class SettingsBaseActivity extends PreferenceActivity {
    /**
     * Created on the first getDelegate call and reused for the rest of the activity's life; read
     * it through getDelegate, since the field can still be null.
     */
    public AppCompatDelegate delegate;

    public final AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this, null, null, this);
        }
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory and the delegate must be set up before super.onCreate so the delegate
        // can take over view inflation and window setup for this activity.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The override below routes this through the delegate, so the toolbar lookup finds views
        // in the delegate's content area.
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A layout without a toolbar leaves the screen with no support action bar.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In each forwarded lifecycle callback the framework runs first and then the delegate,
        // which keeps both in step with the activity's state.
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Mirrors the title onto the delegate so the support action bar shows it.
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

}
