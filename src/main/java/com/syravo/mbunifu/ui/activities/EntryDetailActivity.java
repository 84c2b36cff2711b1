/*
 * Hosts one EntryDetailFragment. The intent's id and entry_id are copied into the fragment's
 * arguments, and menu actions go to that fragment first. A font-size preference listener stays
 * registered from onCreate to onDestroy.
 */
package com.syravo.mbunifu.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import app.detail.EntryDetailBaseActivity;
import app.detail.FontSizePrefListener;
import app.entries.ui.EntryDetailFragment;
import app.feeds.seed.AppPrefs;
import com.syravo.mbunifu.R;

/**
 * Single-entry detail screen (extras "id", "entry_id", "is_go_home"); a new font size recreates it.
 */
public class EntryDetailActivity extends EntryDetailBaseActivity {
    /**
     * Kept in a field so the same object can be unregistered in onDestroy, and so the preferences,
     * which hold listeners weakly, keep it alive.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener fontSizeListener = new FontSizePrefListener(this);
    public EntryDetailFragment detailFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_entry_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.registerChangeListener(this, fontSizeListener);
        final Bundle args = new Bundle();
        // Missing extras default to id 1 and entry_id 0.
        args.putInt("id", getIntent().getIntExtra("id", 1));
        args.putInt("entry_id", getIntent().getIntExtra("entry_id", 0));
        detailFragment = new EntryDetailFragment();
        detailFragment.setArguments(args);
        // This runs on every onCreate, recreation included, and swaps a fresh fragment in place of
        // any fragment the manager restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, detailFragment, "detail").commit();
    }

    @Override
    public void onDestroy() {
        AppPrefs.unregisterChangeListener(this, fontSizeListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // && binds before ||, so the fragment sees the item first and the superclass handles it
        // only when the item is null or the fragment returns false.
        return item != null && detailFragment.onEntryAction(item.getItemId()) || super.onOptionsItemSelected(item);
    }
}
