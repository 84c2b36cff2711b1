package app.entries.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

/**
 * Hands each new paged entry list to the fragment's current adapter.
 */
public final class FeedResultObserver implements Observer {
    public final EntryListFragment fragment;

    public FeedResultObserver(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object object) {
        if (object != null && fragment.entryAdapter != null) {
            fragment.entryAdapter.differ.submitList((PagedList) object);
        }
    }
}
