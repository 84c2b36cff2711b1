/*
 * On each focus change of the search view, copies its current query text into the fragment's query
 * field and logs any failure. It expands the search bar only when focus is gained.
 */
package app.entries.ui;

import android.view.View;

import com.syravo.mbunifu.ui.fragments.YoutubeSearchFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final YoutubeSearchFragment fragment;

    public SearchFocusListener(YoutubeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        try {
            fragment.query = fragment.searchView.getQuery().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (hasFocus) {
            fragment.searchBar.setExpanded(true);
        }
    }
}
