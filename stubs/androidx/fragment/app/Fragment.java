// Stand-in for androidx.fragment.app.Fragment: a screen part with its own lifecycle, view, menu and view-model store, hosted by a FragmentActivity.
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
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Runs each lifecycle step synchronously from FragmentManager calls. Unlike the library, no state
 * is ever saved or restored: every savedInstanceState is null, and a removed fragment goes
 * straight from created to destroyed.
 */
public class Fragment implements LifecycleOwner {
    /** The root view from onCreateView; null before it and after onDestroyView. */
    View mView;
    Bundle mArguments;
    boolean mHidden, mRemoving;

    FragmentManager manager, child;
    FragmentActivity host;
    int state, containerId;
    ViewGroup container;
    String tag;
    boolean added, hasMenu, menuOn = true;
    private final Lifecycle lifecycle = new Lifecycle();
    private Lifecycle viewLifecycle;
    private LifecycleOwner viewOwner;
    private ViewModelStore store;

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return getActivity();
    }

    public Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu && isAdded() && !mHidden) host.invalidateOptionsMenu();
        this.hasMenu = hasMenu;
    }

    public void setMenuVisibility(boolean visible) {
        if (menuOn != visible && hasMenu && isAdded() && !mHidden) host.invalidateOptionsMenu();
        menuOn = visible;
    }

    public boolean isAdded() {
        return host != null && added;
    }

    public boolean isHidden() {
        return mHidden;
    }

    public boolean isRemoving() {
        return mRemoving;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.getSupportFragmentManager().startForResult(this, intent, requestCode);
    }

    public FragmentManager getChildFragmentManager() {
        if (child == null) child = new FragmentManager(this);
        return child;
    }

    public FragmentManager getFragmentManager() {
        return manager;
    }

    public View getView() {
        return mView;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Owner whose lifecycle runs from view creation to onDestroyView. */
    public LifecycleOwner getViewLifecycleOwner() {
        // Null when there is no view, where the library throws IllegalStateException.
        return viewOwner;
    }

    public ViewModelStore getViewModelStore() {
        if (store == null) store = new ViewModelStore();
        return store;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelProvider.AndroidViewModelFactory(host.getApplication());
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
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
    }

    public boolean onOptionsItemSelected(MenuItem item) {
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
            // The saved state is always null, so a recreated fragment starts empty.
            View view = onCreateView(host.getLayoutInflater(), container, null);
            if (view != null) {
                mView = view;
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
            // The bundle is dropped after the call, so nothing written to it is kept.
            if (mView != null) onSaveInstanceState(new Bundle());
            // The fragment's own lifecycle is already DESTROYED when onDestroyView runs, whereas
            // the library moves it only after onDestroyView.
            to(Lifecycle.DESTROYED);
            if (mView != null) {
                onDestroyView();
                if (container != null) container.removeView(mView);
                mView = null;
                viewLifecycle = null;
                viewOwner = null;
            }
            onDestroy();
            if (store != null) for (ViewModel model : store.mMap.values()) model.onCleared();
            store = null;
            child = null;
            onDetach();
            host = null;
        }
    }
}
