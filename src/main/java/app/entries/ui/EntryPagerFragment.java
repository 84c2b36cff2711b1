/*
 * Shows a list of entries as swipeable pages, one EntryDetailFragment per entry id. onCreateView
 * reads the entry, tab position, category and search query from saved state or the activity
 * intent, and builds an empty EntryPagerAdapter. onActivityCreated then obtains the FeedViewModel
 * and starts LoadEntriesTask. That task queries entry ids off the main thread; back on the main
 * thread it stores them in the adapter, picks the starting page and attaches the adapter to the
 * pager. Selecting a page records its entry id, runs MarkEntryReadTask for it on the view model's
 * network executor, and reports the position and count to the EntryPageCallback.
 */
package app.entries.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import app.feeds.seed.AppPrefs;
import app.feeds.seed.FeedRepository;
import app.sync2.FeedViewModel;
import app.sync2.MarkEntryReadTask;

import com.syravo.mbunifu.MyApplication;
import com.syravo.mbunifu.R;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class EntryPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public ViewPager pager;

    public FeedViewModel viewModel;

    public EntryPagerAdapter adapter;

    public EntryPageListener listener;

    /**
     * Id of the entry on screen; 0 means none chosen yet, which makes LoadEntriesTask start on the
     * first page.
     */
    public int entryId;

    /**
     * Tab position from the caller; 2 selects the queries with Recent in their names inside
     * LoadEntriesTask.
     */
    public int position;

    /**
     * Category filter; values above 1 select the per-category queries in LoadEntriesTask.
     */
    public int categoryId;

    /**
     * A non-empty query switches LoadEntriesTask to the search queries, which ignore category and
     * view mode.
     */
    public String searchQuery = "";

    /**
     * Kept in a final field so onDetach unregisters the same instance that onAttach registered.
     */
    public  final SharedPreferences.OnSharedPreferenceChangeListener
            prefsListener = new EntryFontSizeListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered here and removed in onDetach, so preference changes reach this fragment only
        // while it is attached.
        AppPrefs.registerChangeListener(getActivity(),prefsListener);
    }

    @Override
    public void onDetach() {
        // Removes the listener registered in onAttach.
        AppPrefs.unregisterChangeListener(getActivity(),prefsListener);
        super.onDetach();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment take part in its host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled( int position, float positionOffset,
                                int positionOffsetPixels) {
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager,container,false);
        pager = view.findViewById(R.id.view_pager);

        // Saved state wins over the intent, so a recreated fragment returns to the entry it showed
        // rather than the one it was opened with.
        if (savedInstanceState != null) {
            entryId = savedInstanceState.getInt("entry_id",0);
            position = savedInstanceState.getInt("position",1);
            categoryId = savedInstanceState.getInt("id",1);
            searchQuery =
                    savedInstanceState
                            .getString("search_query","");
        } else if (getActivity() != null) {
            final Intent intent = getActivity().getIntent();

            // Without extras the fields keep their initial values: 0 for the ints and an empty
            // query.
            if ((intent != null) && (intent.getExtras() != null)) {
                entryId = intent.getIntExtra("entry_id",0);
                position = intent.getIntExtra("position",1);
                categoryId = intent.getIntExtra("id",1);
                searchQuery = intent.getExtras().getString("search_query","");
            }
        }

        // The adapter starts with no ids, so getCount is 0 until LoadEntriesTask fills entryIds.
        // categoryId is passed on to the adapter.
        adapter = new EntryPagerAdapter(getChildFragmentManager(),categoryId);

        pager.addOnPageChangeListener(this);
        // onPageSelected and LoadEntriesTask cast this to EntryPageCallback to report the current
        // page.
        listener = new EntryPageCallback(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetch the view model from the fragment's store, creating it when missing.
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final String canonicalName = FeedViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the default key that ViewModelProvider.get uses, so a model created through that
        // call for this fragment is found here, and the reverse.
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.mMap.get(key);
        if (FeedViewModel.class.isInstance(model)) {
            // The existing model is reused; an OnRequeryFactory is notified that it was requested
            // again.
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) factory).create(key, FeedViewModel.class)
                    : factory.create(FeedViewModel.class);
            // A model displaced from the same key gets its onCleared() call.
            final ViewModel previous = store.mMap.put(key, model);
            if (previous != null) {
                previous.onCleared();
            }
        }
        viewModel = (FeedViewModel) model;

        // The inputs travel in a Bundle, so doInBackground reads them from its params rather than
        // from the fragment's fields.
        final Bundle args = new Bundle();
        args.putInt("position",position);
        args.putInt("id",categoryId);
        args.putString("search_query",searchQuery);

        // Runs after the view exists, so onPreExecute can find the progress bar and onPostExecute
        // can find the pager.
        new LoadEntriesTask(this)
                .execute(args);
    }

    @Override
    public void onPageSelected(int position) {
        // These guards cover page events that arrive before any ids have loaded.
        if (adapter == null) {
            return;
        }

        final int[] ids = adapter.entryIds;

        if ((ids == null) || (ids.length <= 0)) {
            return;
        }

        // The pager's page count is ids.length, so the selected position indexes the array
        // directly.
        entryId = ids[position];
        viewModel.executors.networkIO.execute(new MarkEntryReadTask(viewModel, entryId));

        ((EntryPageCallback)listener).updatePosition(position,ids.length);
    }

    /**
     * Linear scan that returns the first index holding id, or -1 when there is no match or nothing
     * is loaded.
     */
    public int indexOfEntry(int id) {
        if (adapter == null) {
            return -1;
        }

        final int[] ids = adapter.entryIds;

        if ((ids == null) || (ids.length <= 0)) {
            return -1;
        }

        for (int pos = 0; pos < ids.length; ++pos) {
            if (ids[pos] == id) {
                return pos;
            }
        }

        return -1;
    }

    public void moveToAdjacentEntry(boolean incrementPosition) {
        // Example: with ids {7, 9, 4} and entryId 9 the index is 1; moving forward selects 4 at
        // index 2, and moving backward selects 7 at index 0.
        final int currentIndex = indexOfEntry(entryId);
        if (currentIndex == -1) {
            return;
        }

        final int nextIndex = incrementPosition ?
                currentIndex + 1 : currentIndex - 1;

        if (adapter == null) {
            return;
        }

        final int[] ids = adapter.entryIds;

        // Past the first or last entry there is nowhere to move.
        if ((ids == null) || (nextIndex < 0) || (nextIndex >= ids.length)) {
            return;
        }

        entryId = ids[nextIndex];

        // The index is looked up again from the new id; with duplicate ids this gives the first
        // match, which can differ from nextIndex.
        final int nextPosition = indexOfEntry(entryId);

        if (getView() == null) {
            return;
        }

        // The pager is looked up in the current view rather than taken from the field.
        final ViewPager pager = getView().findViewById(R.id.view_pager);
        // When the page changes, this fires onPageSelected, which records the entry and runs
        // MarkEntryReadTask for it.
        pager.setCurrentItem(nextPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These are the same keys the intent uses, so onCreateView reads both sources the same
        // way.
        outState.putInt("position",position);
        outState.putInt("entry_id",entryId);
        outState.putInt("id",categoryId);
        outState.putString("search_query",searchQuery);
    }

    public interface EntryPageListener {
    }

    /**
     * Pages come from entryIds, which LoadEntriesTask sets; categoryId is copied into each page's
     * arguments.
     */
    public static class EntryPagerAdapter extends FragmentStatePagerAdapter {

        public int[] entryIds;

        public int categoryId;

        public EntryPagerAdapter(FragmentManager fm, int categoryId) {
            super(fm);
            this.categoryId = categoryId;
        }

        @Override
        public int getItemPosition( Object object) {
            // POSITION_NONE makes the pager drop every existing page on a data change, so all
            // pages are rebuilt from the current ids.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return (entryIds == null) ? 0 : entryIds.length;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Without ids getCount is 0, so the pager requests no pages; the null return only
            // covers direct calls.
            if ((entryIds != null) && (entryIds.length > 0)) {
                final int categoryId = this.categoryId;
                final int id = entryIds[position];

                final Fragment fragment = new EntryDetailFragment();
                final Bundle args = new Bundle();
                args.putInt("id", categoryId);
                args.putInt("entry_id", id);
                fragment.setArguments(args);
                return fragment;
            }

            return null;
        }
    }

    /**
     * Loads the ordered entry ids for the pager. It holds the fragment weakly and checks in every
     * phase that the fragment is still present and added, skipping the work if not. Exceptions in
     * each phase are printed and swallowed.
     */
    public static class LoadEntriesTask extends
            AsyncTask<Bundle,Void,int[]> {

        public WeakReference<EntryPagerFragment> fragmentRef;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            try {
                final EntryPagerFragment fragment =
                        fragmentRef.get();

                if ((fragment == null) || !fragment.isAdded()) {
                    return;
                }

                final View view = fragment.getView();

                if (view != null) {
                    final ProgressBar progressBar =
                            view.findViewById(R.id.progress);

                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int[] doInBackground(Bundle... params) {
            try {
                final EntryPagerFragment fragment = fragmentRef.get();

                // A null result makes onPostExecute leave the adapter untouched.
                if ((fragment == null) || !fragment.isAdded() || (fragment.getActivity() == null)) {
                    return null;
                }

                final Context context = fragment.getActivity().getApplicationContext();
                // The application context is cast to MyApplication; if the cast fails, the catch
                // block returns null.
                final FeedRepository repository = ((MyApplication) context)
                        .getRepository();

                final int position = params[0]
                        .getInt("position",1);
                final int categoryId = params[0]
                        .getInt("id",1);
                final String query = params[0]
                        .getString("search_query","");

                // A search ignores category, view mode and order: position 2 calls
                // searchRecentIds, and any other position calls searchIds.
                if (!TextUtils.isEmpty(query)) {
                    return (2 == position) ?
                            repository.database.entryDao()
                                    .searchRecentIds(query) :
                            repository.database.entryDao()
                                    .searchIds(query);
                }

                // Example: position 1 and categoryId 5, in a view mode other than all_entries with
                // reverse order off, call getUnreadIdsByCategory(5). Position 2 with categoryId 1
                // in all_entries mode calls getRecentIds.
                final boolean isRecentTab = (position == 2);
                final boolean favoritesOnly =
                        (categoryId > 1);

                // Outside all_entries mode the unread queries are used, and position has no effect
                // on the choice.
                if ("all_entries".equals(AppPrefs.getViewMode(context))) {
                    if (AppPrefs.isReverseOrder(context)) {
                        // In all_entries mode position 2 calls a Recent query regardless of
                        // categoryId.
                        return !isRecentTab ?
                                favoritesOnly ? repository.database.entryDao()
                                        .getIdsByCategoryReversed(categoryId) :
                                        repository.database.entryDao()
                                                .getAllIdsReversed() :
                                repository.database.entryDao()
                                        .getRecentIdsReversed();
                    } else {
                        return !isRecentTab ?
                                favoritesOnly ? repository.database.entryDao()
                                        .getIdsByCategory(categoryId) :
                                        repository.database.entryDao()
                                                .getAllIds() :
                                repository.database.entryDao()
                                        .getRecentIds();
                    }
                } else {
                    if (AppPrefs.isReverseOrder(context)) {
                        return favoritesOnly ? repository.database.entryDao()
                                .getUnreadIdsByCategoryReversed(categoryId)
                                : repository.database.entryDao()
                                .getUnreadIdsReversed();
                    } else {
                        return favoritesOnly ? repository.database.entryDao()
                                .getUnreadIdsByCategory(categoryId)
                                : repository.database.entryDao()
                                .getUnreadIds();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(int[] entryIDs) {
            try {
                final EntryPagerFragment fragment = fragmentRef.get();

                if ((fragment == null) || !fragment.isAdded()) {
                    return;
                }

                // An empty or failed load returns here, so the adapter stays empty and the
                // progress bar stays visible.
                if ((entryIDs == null) || (entryIDs.length == 0)) {
                    return;
                }

                if (fragment.adapter == null) {
                    return;
                }

                // The ids are set before indexOfEntry runs, because that method reads them from
                // the adapter.
                fragment.adapter.entryIds = entryIDs;
                int currentPosition = 0;

                // A restored entry that is no longer in the list falls back to page 0 and its entry.
                if (fragment.entryId != 0) {
                    currentPosition = fragment.indexOfEntry(fragment.entryId);
                    if (currentPosition == -1) {
                        currentPosition = 0;
                        fragment.entryId = entryIDs[0];
                    }
                    if (fragment.listener != null) {
                        ((EntryPageCallback)fragment.listener)
                                .updatePosition(
                                        currentPosition,entryIDs.length);
                    }
                    final Object[] args = {fragment.entryId,fragment.position,fragment.categoryId};
                    // Log the restored state to each installed logger.
                    for (Timber.Tree tree : Timber.forest()) {
                        tree.d("entryId= %s, position= %s, mId= %s",
                                args);
                    }
                } else {
                    // Opening without a chosen entry starts on the first id.
                    fragment.entryId = entryIDs[0];
                    if (fragment.listener != null) {
                        ((EntryPageCallback)fragment.listener)
                                .updatePosition(0,entryIDs.length);
                    }
                }

                final View view = fragment.getView();

                if (view != null) {
                    final ViewPager pager = view.findViewById(R.id.view_pager);
                    // Hide the ProgressBar.
                    final ProgressBar progressBar =
                            view.findViewById(R.id.progress);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    if (pager != null) {
                        // The adapter is attached only now, so the pager has no pages until ids
                        // exist; setCurrentItem then moves to the chosen page.
                        pager.setAdapter(fragment.adapter);
                        pager.setCurrentItem(currentPosition);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public LoadEntriesTask(EntryPagerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }
}
