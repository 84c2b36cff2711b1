// Stand-in for androidx.fragment.app.FragmentActivity: an Activity that hosts fragments and passes its lifecycle, results and options menu to them.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Passes its lifecycle, results and options menu to its fragments. Unlike the library, it ignores
 * savedInstanceState, so no fragments are restored after recreation.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {
    private final Lifecycle hostLifecycle = new Lifecycle();
    private final FragmentManager fragments = new FragmentManager(this);

    @Override
    public Lifecycle getLifecycle() {
        return hostLifecycle;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    private void moveTo(int s) {
        hostLifecycle.setState(s);
        fragments.dispatch(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moveTo(Lifecycle.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        moveTo(Lifecycle.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveTo(Lifecycle.RESUMED);
    }

    @Override
    protected void onPause() {
        moveTo(Lifecycle.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        moveTo(Lifecycle.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        moveTo(Lifecycle.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!fragments.result(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        fragments.menu(menu, getMenuInflater(), null);
        return show;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        fragments.menu(menu, null, null);
        return show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item) || fragments.menu(null, null, item);
    }
}
