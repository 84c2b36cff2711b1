/*
 * Passes each non-null paged list of Channel search results to the differ of the fragment's
 * SearchResultAdapter, which works out the changes against the current list. A null list is
 * ignored, and so is a list that arrives while the adapter is still null.
 */
package app.entries.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.core.main.ui.list.SearchResultAdapter;
import app.feeds.core.seed.model.Channel;

import com.syravo.mbunifu.ui.fragments.YoutubeSearchFragment;

public final class SearchResultObserver implements Observer<PagedList<Channel>> {
    public final YoutubeSearchFragment fragment;

    public SearchResultObserver(YoutubeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final PagedList<Channel> results) {
        if (results != null) {
            final SearchResultAdapter adapter = fragment.searchAdapter;
            if (adapter != null) {
                adapter.differ.submitList(results);
            }
        }
    }
}
