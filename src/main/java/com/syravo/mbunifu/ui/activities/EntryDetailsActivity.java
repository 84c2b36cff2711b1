/*
 * Hosts an EntryPagerFragment and routes menu actions to the detail page currently shown in its
 * pager.
 */
package com.syravo.mbunifu.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.detail.EntryDetailBaseActivity;
import app.entries.ui.EntryDetailFragment;
import app.entries.ui.EntryPagerFragment;
import com.syravo.mbunifu.R;

/**
 * Detail pager over the list's entries; EntryPagerFragment reads this screen's extras.
 */
public class EntryDetailsActivity extends EntryDetailBaseActivity {
    public EntryPagerFragment pagerFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_entry_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerFragment = new EntryPagerFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, pagerFragment, "pager").commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final EntryPagerFragment fragment = pagerFragment;
        // The null and count checks keep actions from reaching the pager before it has pages.
        // instantiateItem at the current position gives the page fragment shown now, cast to
        // EntryDetailFragment. Only its true result stops the superclass from seeing the item.
        if (item != null && fragment.adapter != null && fragment.adapter.getCount() > 0 && ((EntryDetailFragment)
                fragment.adapter.instantiateItem(fragment.pager, fragment.pager.getCurrentItem())).onEntryAction(item.getItemId())) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
