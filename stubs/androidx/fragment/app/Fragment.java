// Stand-in for androidx.fragment.app.Fragment: a screen part with its own lifecycle, view, menu and view-model store, hosted by e.p.c.n.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

public class Fragment implements LifecycleOwner {
    /** The root view from onCreateView; null before it and after onDestroyView. */
    public View M;
    /** Arguments. */
    public Bundle l_2;
    /** Hidden, and being removed. */
    public boolean F, r;

    FragmentManager manager, child;
    e.p.c.n host;
    int state, containerId;
    ViewGroup container;
    String tag;
    boolean added, hasMenu, menuOn = true;
    private final Lifecycle lifecycle = new Lifecycle();
    private Lifecycle viewLifecycle;
    private LifecycleOwner viewOwner;
    private e.s.i0 store;

    public e.p.c.n q() {
        return host;
    }

    public e.p.c.n getActivity() {
        return q();
    }

    public Context getContext() {
        return q();
    }

    public Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public String M(int resId) {
        return getResources().getString(resId);
    }

    public String getString(int resId) {
        return M(resId);
    }

    public Bundle getArguments() {
        return l_2;
    }

    public void I0(Bundle args) {
        l_2 = args;
    }

    public void setArguments(Bundle args) {
        I0(args);
    }

    public void K0(boolean hasMenu) {
        if (this.hasMenu != hasMenu && O() && !F) host.invalidateOptionsMenu();
        this.hasMenu = hasMenu;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        K0(hasMenu);
    }

    public void setMenuVisibility(boolean visible) {
        if (menuOn != visible && hasMenu && O() && !F) host.invalidateOptionsMenu();
        menuOn = visible;
    }

    public boolean O() {
        return host != null && added;
    }

    public boolean isAdded() {
        return O();
    }

    public void R0(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivity(Intent intent) {
        R0(intent);
    }

    public void S0(Intent intent, int requestCode) {
        host.getSupportFragmentManager().startForResult(this, intent, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        S0(intent, requestCode);
    }

    public FragmentManager s() {
        if (child == null) child = new FragmentManager(this);
        return child;
    }

    public FragmentManager getChildFragmentManager() {
        return s();
    }

    public FragmentManager getFragmentManager() {
        return manager;
    }

    public View getView() {
        return M;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Owner whose lifecycle runs from view creation to onDestroyView. */
    public LifecycleOwner N() {
        return viewOwner;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        return N();
    }

    /** The view-model store. */
    public e.s.i0 i() {
        if (store == null) store = new e.s.i0();
        return store;
    }

    /** The default view-model factory. */
    public e.s.e0 u() {
        return new ViewModelProvider.AndroidViewModelFactory(host.getApplication());
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
        Y(savedInstanceState);
    }

    public void Y(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return c0(inflater, parent, savedInstanceState);
    }

    public View c0(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        S(savedInstanceState);
    }

    public void S(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        s0();
    }

    public void s0() {
    }

    public void onPause() {
        n0();
    }

    public void n0() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
        t0(outState);
    }

    public void t0(Bundle outState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
        p0(menu);
    }

    public void p0(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return l0(item);
    }

    public boolean l0(MenuItem item) {
        return false;
    }

    private void to(int s) {
        state = s;
        lifecycle.setState(s);
        if (viewLifecycle != null) viewLifecycle.setState(s);
        if (child != null) child.dispatch(s);
    }

    /** Runs the callbacks that bring this fragment up or down to state s (a Lifecycle state; DESTROYED = removed). */
    void move(int s) {
        if (state < Lifecycle.CREATED && s >= Lifecycle.CREATED) {
            host = manager.host();
            lifecycle.setState(Lifecycle.INITIALIZED);
            onAttach(host);
            onCreate(null);
            if (container == null && containerId != 0) container = manager.find(containerId);
            View view = onCreateView(host.getLayoutInflater(), container, null);
            if (view != null) {
                M = view;
                Lifecycle vl = viewLifecycle = new Lifecycle();
                viewOwner = () -> vl;
                if (container != null) container.addView(view);
                onViewCreated(view, null);
            }
            onActivityCreated(null);
            to(Lifecycle.CREATED);
            if (hasMenu) host.invalidateOptionsMenu();
        }
        if (state < Lifecycle.STARTED && s >= Lifecycle.STARTED) {
            onStart();
            to(Lifecycle.STARTED);
        }
        if (state < Lifecycle.RESUMED && s >= Lifecycle.RESUMED) {
            onResume();
            to(Lifecycle.RESUMED);
        }
        if (state == Lifecycle.RESUMED && s < state) {
            to(Lifecycle.STARTED);
            onPause();
        }
        if (state == Lifecycle.STARTED && s < state) {
            to(Lifecycle.CREATED);
            onStop();
        }
        if (state == Lifecycle.CREATED && s < state) {
            if (M != null) onSaveInstanceState(new Bundle());
            to(Lifecycle.DESTROYED);
            if (M != null) {
                onDestroyView();
                if (container != null) container.removeView(M);
                M = null;
                viewLifecycle = null;
                viewOwner = null;
            }
            onDestroy();
            if (store != null) for (e.s.c0 model : store.a.values()) model.a();
            store = null;
            child = null;
            onDetach();
            host = null;
        }
    }
}
