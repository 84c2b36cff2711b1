// Stand-in for androidx.fragment.app.FragmentManager: holds a host's fragments, runs transactions, and moves fragments with the host's state.
package androidx.fragment.app;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    int state = Lifecycle.INITIALIZED;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final ArrayList<Fragment> requests = new ArrayList<>();

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
        parent = null;
    }

    FragmentManager(Fragment parent) {
        activity = null;
        this.parent = parent;
        state = parent.state;
    }

    FragmentActivity host() {
        return parent == null ? activity : parent.host;
    }

    ViewGroup find(int id) {
        return (ViewGroup) (parent == null ? activity.findViewById(id) : parent.mView == null ? null : parent.mView.findViewById(id));
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : added) if (tag != null && tag.equals(f.tag)) return f;
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Runs a committed transaction now once the host is started, else when it starts. */
    void enqueue(Runnable op) {
        if (state >= Lifecycle.STARTED) op.run();
        else pending.add(op);
    }

    /** Adds f with its view in container (or the view found by containerId; neither for 0/null). */
    public void add(Fragment f, int containerId, ViewGroup container, String tag) {
        if (f.added) return;
        f.manager = this;
        f.containerId = containerId;
        f.container = container;
        f.tag = tag;
        f.added = true;
        f.mRemoving = false;
        added.add(f);
        f.move(state);
    }

    void replace(int containerId, Fragment f, String tag) {
        for (Fragment old : new ArrayList<>(added)) if (old.containerId == containerId && old != f) remove(old);
        add(f, containerId, null, tag);
    }

    public void remove(Fragment f) {
        if (!added.remove(f)) return;
        f.added = false;
        f.mRemoving = true;
        if (f.hasMenu && f.host != null) f.host.invalidateOptionsMenu();
        f.move(Lifecycle.DESTROYED);
        f.manager = null;
    }

    /** Moves the added fragments to the host's new state (running commits held until the start). */
    public void dispatch(int s) {
        state = s;
        if (s == Lifecycle.DESTROYED) pending.clear();
        if (s >= Lifecycle.STARTED) {
            ArrayList<Runnable> ops = new ArrayList<>(pending);
            pending.clear();
            for (Runnable op : ops) op.run();
        }
        for (Fragment f : new ArrayList<>(added)) f.move(s);
    }

    /** Options menu to fragments with a menu: create (inflater set), select (item set, true when handled) or prepare. */
    public boolean menu(Menu menu, MenuInflater inflater, MenuItem item) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.mHidden || !f.menuOn || f.state < Lifecycle.CREATED) continue;
            if (f.hasMenu) {
                if (item != null) {
                    if (f.onOptionsItemSelected(item)) return true;
                } else if (inflater != null) f.onCreateOptionsMenu(menu, inflater);
                else f.onPrepareOptionsMenu(menu);
            }
            if (f.child != null && f.child.menu(menu, inflater, item)) return true;
        }
        return false;
    }

    /** Starts an activity for a fragment; the request index rides in the code's upper 16 bits. */
    public void startForResult(Fragment f, Intent intent, int requestCode) {
        requests.add(f);
        activity.startActivityForResult(intent, requests.size() << 16 | requestCode & 0xffff);
    }

    /** Hands a result to the fragment that asked for it; false when the code is not a fragment's. */
    public boolean result(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index < 0 || index >= requests.size()) return false;
        requests.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
        return true;
    }
}
