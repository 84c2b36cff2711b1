// Stand-in for androidx.appcompat.app.AppCompatDelegate.
package androidx.appcompat.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

/**
 * Unlike the library class, this stub has no static create() factory, so a delegate comes only
 * from a concrete subclass.
 */
public abstract class AppCompatDelegate {
    /** The action bar set by setSupportActionBar, or null. */
    public abstract ActionBar getSupportActionBar();

    public abstract void installViewFactory();

    public abstract void onCreate(Bundle state);

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setContentView(int layout);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract MenuInflater getMenuInflater();

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration config);

    public abstract void onDestroy();

    public abstract void onPostCreate(Bundle state);

    public abstract void onPostResume();

    public abstract void onStop();

    public abstract void setTitle(CharSequence title);
}
