package app.entries.ui;

import androidx.paging.PagedList;

import app.core.main.ui.list.SearchResultAdapter;

import com.syravo.mbunifu.ui.fragments.YoutubeSearchFragment;

public final class SearchResultObserver implements e.s.u {
    public final YoutubeSearchFragment fragment;

    public SearchResultObserver(YoutubeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final Object object) {
        final PagedList results = (PagedList) object;
        // A null result or a missing adapter drops the update. Otherwise the results go to the
        // adapter unchanged.
        if (results != null) {
            final SearchResultAdapter adapter = fragment.searchAdapter;
            if (adapter != null) {
                adapter.e.submitList(results);
            }
        }
    }
}
