/*
 * Shows a search field above a list of channel results. onCreateView builds the views and the
 * adapter. onActivityCreated then obtains the view model, restores the last search term into both
 * the field and viewModel.searchQuery, observes channelsResult and starts building the paged list
 * on the network executor, so the views must exist before that call. Submitting a query records
 * it, sets the searching flag and enqueues a YoutubeSearchWorker as unique work named
 * "search_work".
 */
package com.syravo.mbunifu.ui.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.core.main.ui.list.SearchResultAdapter;
import app.entries.ui.SearchFocusListener;
import app.entries.ui.SearchResultObserver;
import app.feeds.seed.AppPrefs;
import app.sync2.BuildPagedListTask;
import app.sync2.YoutubeViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.service.YoutubeSearchWorker;

import java.util.HashMap;

/**
 * Channel search: a submitted query starts the search work, whose results page into the list;
 * the end of the list asks the next page through SearchBoundaryCallback.
 */
public class YoutubeSearchFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Set in onCreateView; SearchFocusListener and SearchResultObserver are handed the whole
     * fragment.
     */
    public SearchView searchView;
    public AppBarLayout searchBar;
    public SearchResultAdapter searchAdapter;
    /**
     * Always assigned together with viewModel.searchQuery, so the two stay equal.
     */
    public String query;
    public YoutubeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube_search, container, false);
        searchBar = view.findViewById(R.id.search_bar);
        searchView = view.findViewById(R.id.search_view);
        // The fragment itself answers submits and text changes.
        searchView.setOnQueryTextListener(this);
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        RecyclerView list = view.findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The field and the list share the same adapter instance.
        list.setAdapter(searchAdapter = new SearchResultAdapter());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model and its results outlive a configuration
        // change.
        viewModel = new ViewModelProvider(this).get(YoutubeViewModel.class);
        // The last search's results stay stored, so its query is kept for their next pages.
        viewModel.searchQuery = query = AppPrefs.getSearchTerm(getActivity());
        searchView.setQuery(query, false);
        viewModel.channelsResult.observe(getViewLifecycleOwner(), new SearchResultObserver(this));
        // The paged list is built on the network executor, not the main thread.
        viewModel.executors.networkIO.execute(new BuildPagedListTask(viewModel));
    }

    /** Submit: searches the first page again, replacing the stored results. */
    @Override
    public boolean onQueryTextSubmit(String text) {
        viewModel.searchQuery = query = text;
        // apply() writes the preference asynchronously.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("youtube_search_term", text).apply();
        AppPrefs.setSearching(getActivity(), true);
        HashMap<String, Object> input = new HashMap<>();
        input.put("search_query", text);
        // false marks a fresh search from the first page, not a request for more results.
        input.put("is_load_more", false);
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(YoutubeSearchWorker.class);
        // The map travels to the worker as its input Data.
        request.mWorkSpec.input = new Data(input);
        // APPEND chains this request after any unfinished "search_work", so submitted searches run
        // one after another in order instead of replacing each other.
        WorkManager.getInstance().beginUniqueWork("search_work", ExistingWorkPolicy.APPEND, request.build()).enqueue();
        // Dropping focus also notifies the focus listener set in onCreateView.
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Returning false leaves typing to the SearchView's default handling; only a submit starts
        // a search.
        return false;
    }
}
