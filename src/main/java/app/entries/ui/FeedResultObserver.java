/*
 * Passes each non-null page list to the differ of the fragment's adapter, which diffs it against
 * the list already shown.
 */
package app.entries.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.feeds.core.seed.model.ArticleItem;

/**
 * Hands each new paged entry list to the fragment's current adapter.
 */
public final class FeedResultObserver implements Observer<PagedList<ArticleItem>> {
    public final EntryListFragment fragment;

    public FeedResultObserver(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final PagedList<ArticleItem> entries) {
        // A list that arrives before the adapter exists is dropped; only a later change reaches
        // the adapter.
        if (entries != null && fragment.entryAdapter != null) {
            fragment.entryAdapter.differ.submitList(entries);
        }
    }
}
