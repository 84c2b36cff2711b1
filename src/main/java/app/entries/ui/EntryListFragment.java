/*
 * Shows one category's feed entries in a grid that can be wrapped with native ads, and drives
 * refresh, search and per-entry actions through a FeedViewModel. The view model's feedResult and
 * the WorkManager jobs tagged for this category's refresh and for search are observed from
 * onActivityCreated. Refreshes are scheduled from swipe, the menu, the startup sync, a delayed
 * post on resume and a return from request 101. Preference listeners registered between onAttach
 * and onDetach reload the list, and reloadList swaps the adapter when the compact layout changes.
 * Position, category id and search query come from saved state first, then from arguments.
 */
package app.entries.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.feeds.seed.AppPrefs;
import app.feeds.core.seed.model.ArticleItem;
import app.reader.core.FeatureFlags;
import app.list.EntryListAdapter;
import app.sync2.FeedViewModel;
import app.sync2.MarkEntriesTask;
import app.sync2.MarkReadBeforeTask;
import app.sync2.UnmarkEntriesTask;
import com.feeds.app.util.AppUtils;
import app.views.GridSpacingDecoration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.service.FeedSyncWorker;
import com.syravo.mbunifu.ui.activities.MainActivity;
import com.syravo.mbunifu.views.RecyclerEmptyErrorView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own swipe-refresh, entry-action and popup-menu listener, so the adapter and popup
 * menus call back into this instance.
 */
public class EntryListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        EntryListAdapter.EntryActionListener, PopupMenu.OnMenuItemClickListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Tab position and category id are set in onCreateView from saved state or arguments. Together
     * they select the query, and when both are 1 they enable the startup sync in refreshEntries.
     */
    public int position;
    public int categoryId;
    /**
     * Empty means no search. reloadList uses its emptiness to choose search mode, and
     * onQueryTextSubmit compares against it to skip repeated submissions.
     */
    public String searchQuery = "";
    public FeedViewModel viewModel;
    public RecyclerEmptyErrorView entryListView;
    public SwipeRefreshLayout refreshLayout;
    public EntryListAdapter entryAdapter;
    public View emptyView;
    /**
     * Entry that the popup menu acts on; onMenuItemClick does nothing while it is null.
     */
    public ArticleItem selectedEntry = null;

    /**
     * Non-null only while ads wrap the entry adapter. getEntry and loadAds check it, and
     * reloadList drops it when the layout changes.
     */
    public MoPubRecyclerAdapter adRecyclerAdapter;
    /**
     * Built only on the ad setup path in onCreateView; while it is null, loadAds uses the calls
     * that take only the unit id.
     */
    public RequestParameters adRequestParameters;
    /**
     * Registered in onAttach and removed in onDetach. The same final instance is passed to both
     * calls, so unregistering matches the registration.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new ToolbarPreferenceListener(this);
    /**
     * Reloads the list on view_mode, sort_by_date and compact_layout. Kept in a field because
     * SharedPreferences holds its listeners weakly.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener listPreferenceListener = new PreferenceChangeListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned for this fragment
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        // The initial query runs without search mode and with an empty query.
        viewModel.refreshEntries(getActivity(), position, categoryId, false, "");
        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are not
        // stacked when the view is recreated.
        viewModel.feedResult.observe(getViewLifecycleOwner(), new FeedResultObserver(this));
        // The tag ends with the category id, so each fragment observes only its own category's
        // refresh work; category 3, for example, watches tag_feed_refresh_work3.
        viewModel.workManager.getWorkInfosByTagLiveData("tag_feed_refresh_work" + categoryId)
                .observe(getViewLifecycleOwner(), new RefreshWorkObserver(this));
        // Search work uses one shared tag, the same one added when onQueryTextSubmit enqueues a
        // search.
        viewModel.workManager.getWorkInfosByTagLiveData("tag_feed_search_work")
                .observe(getViewLifecycleOwner(), new FeedSearchWorkObserver(this));
        // Startup pass: this schedules a refresh only under the conditions checked in
        // refreshEntries(true).
        refreshEntries(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 101 is handled; any other code falls through to the empty default.
            case 101:
                boolean showSingleEntryLayout = false;
                try {
                    // A remote config error leaves the flag false, so the delayed refresh still
                    // runs.
                    showSingleEntryLayout = FirebaseRemoteConfig.getInstance().getBoolean("show_single_entry_detail_layout");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!showSingleEntryLayout) {
                    // The Handler binds to the calling thread's looper and runs
                    // DelayedRefreshRunnable after one second converted to milliseconds, that is
                    // 1000 ms.
                    new Handler().postDelayed(new DelayedRefreshRunnable(this),
                            TimeUnit.SECONDS.toMillis(1));
                }
                break;
            default:
        }
    }

    /**
     * Returns the entry at a list position, or null when the lookup fails. With ads, the
     * ad-inclusive position is first mapped to the entry adapter's index. The parameter shadows
     * the position field.
     */
    public final ArticleItem getEntry(int position) {
        ArticleItem entry = null;
        try {
            // A mapping failure is logged, and the unmapped position is then used as is.
            try {
                if(adRecyclerAdapter != null)
                    position = adRecyclerAdapter.getOriginalPosition(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any error reading the differ, such as an out-of-range index, is caught and leaves
            // the result null.
            entry = entryAdapter.differ.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry;
    }

    /**
     * Schedules a feed refresh. With {@code sync == true} this only happens for the first
     * category when syncing on startup is enabled and it hasn't been refreshed yet.
     *
     * @param sync Whether this is the startup sync.
     */
    public void refreshEntries(boolean sync) {
        // Ads are refreshed on every manual refresh, even before the view model exists.
        if (!sync) {
                loadAds(false);
        }
        if (viewModel != null) {
            if (sync) {
                // The startup sync applies only to the fragment at position 1 with category id 1;
                // every other fragment skips it.
                if (1 == position && 1 == categoryId) {
                    boolean isSetOnStartUp = true;
                    try {
                        // If reading the preference throws, the default true stands and the check
                        // goes on.
                        isSetOnStartUp = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                                getBoolean("sync_on_startup", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Refresh entries if it hasn't been done already.
                    if (isSetOnStartUp) {
                        // A failed read leaves this true, which skips the refresh. Example:
                        // sync_on_startup true and is_category_refreshed_1 false schedule a
                        // refresh for category 1.
                        boolean isRefreshed = true;
                        try {
                            isRefreshed = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                                    getBoolean("is_category_refreshed_"
                                            + categoryId, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!isRefreshed) {
                            viewModel.scheduleFeedRefresh(categoryId);
                        }
                    }
                }
            } else {
                // A manual refresh always schedules work, whatever the preferences say.
                viewModel.scheduleFeedRefresh(categoryId);
            }
        }
    }

    /**
     * Scrolls list to the top.
     *
     * @param smooth Whether to scroll smoothly.
     */
    public void scrollToTop(boolean smooth) {
        if (entryListView != null) {
            if (smooth) {
                entryListView.smoothScrollToPosition(0);
            } else {
                entryListView.scrollToPosition(0);
            }
        }
    }

    /**
     * A toolbar tap only scrolls the list; it triggers no refresh.
     */
    public void onToolbarClicked(boolean smooth) {
        scrollToTop(smooth);
    }

    /**
     * Runs the list query again with the current settings. A changed compact_layout also gets a
     * new adapter and grid (without ads until the view is recreated).
     */
    public void reloadList() {
        // Returns quietly before onActivityCreated has run, or once the view or the activity is
        // gone.
        if (viewModel == null || entryListView == null || getActivity() == null) {
            return;
        }
        int layout = AppPrefs.isCompactMediaLayout(getActivity())
                ? R.layout.list_item_entry_compact_media : R.layout.list_item_entry_large;
        // The adapter is rebuilt only when compact_layout has flipped; otherwise the existing
        // adapter keeps its items.
        if (layout != entryAdapter.itemLayout) {
            entryAdapter = new EntryListAdapter(getActivity(), layout, this);
            // Dropping the ad wrapper makes getEntry and loadAds work on the plain adapter from
            // here on.
            adRecyclerAdapter = null;
            // Removes the spacing decoration that setupRecyclerView added earlier. The call below
            // adds a new one, so without this removal the paddings would stack.
            entryListView.removeItemDecorationAt(0);
            setupRecyclerView(entryAdapter);
        }
        // Search mode is on only when the query is non-empty: "news" runs a search, while "" runs
        // a plain listing.
        viewModel.refreshEntries(getActivity(), position, categoryId, !TextUtils.isEmpty(searchQuery), searchQuery);
    }

    /**
     * Context-menu pick for the long-pressed entry held in selectedEntry: toggles its bookmark or
     * read state, marks the entries older than it as read, or opens its link.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false without acting when nothing is selected or the view model is missing.
        if (selectedEntry == null || viewModel == null) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.context_selection_toggle_favorite:
                // One minus the flag flips a 0/1 value: bookmarked 1 passes 0, and bookmarked 0
                // passes 1. The task runs on the network executor, off the main thread.
                viewModel.executors.networkIO.execute(new UnmarkEntriesTask(viewModel,
                        1 - selectedEntry.bookmarked, Collections.singletonList(selectedEntry.id)));
                return true;
            case R.id.context_selection_toggle_unread:
                // Same flip on the unread flag, so unread 1 passes 0.
                viewModel.executors.networkIO.execute(new MarkEntriesTask(viewModel,
                        1 - selectedEntry.unread, Collections.singletonList(selectedEntry.id)));
                return true;
            case R.id.context_selection_mark_older_read:
                // Passes the "<" comparison, this category and the selected entry's id to the
                // task, which runs on the network executor.
                viewModel.executors.networkIO.execute(new MarkReadBeforeTask(viewModel, "<", categoryId, selectedEntry.id));
                return true;
            case R.id.context_selection_open_in_browser:
                AppUtils.openUrl(getActivity(), selectedEntry.link);
                return true;
        }
        return false;
    }

    /**
     * Installs a grid layout manager, one new spacing decoration, a default animator, the given
     * adapter and the empty view. Each call adds another decoration, so a caller reusing the view
     * must remove the old one first, as reloadList does.
     */
    public final void setupRecyclerView(RecyclerView.Adapter<?> adapter) {
        // The column count comes from an integer resource chosen by the compact layout preference.
        // The decoration below reads the same resource, so its spacing matches the column count.
        int numColumns = getResources().getInteger(AppPrefs.isCompactMediaLayout(getActivity())
                ? R.integer.num_entry_columns_compact_media : R.integer.num_entry_columns_large);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numColumns);

        Resources res = getResources();
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(
                res.getInteger(AppPrefs.isCompactMediaLayout(getActivity())
                        ? R.integer.num_entry_columns_compact_media
                        : R.integer.num_entry_columns_large),
                res.getDimensionPixelSize(R.dimen.entry_card_side_padding),
                res.getDimensionPixelSize(R.dimen.entry_card_top_bottom_padding),
                true);

        entryListView.setLayoutManager(layoutManager);
        entryListView.addItemDecoration(gridSpacingDecoration);
        entryListView.setItemAnimator(new DefaultItemAnimator());
        entryListView.setAdapter(adapter);
        entryListView.setEmptyView(emptyView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Saved state wins over arguments, so a recreated fragment keeps its category and search.
        // A fresh fragment takes position and id from arguments and leaves the search empty.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            categoryId = savedInstanceState.getInt("id");
            searchQuery = savedInstanceState.getString("search_query");
        } else if (getArguments() != null) {
            position = getArguments().getInt("position");
            categoryId = getArguments().getInt("id");
        }

        View rootView = inflater.inflate(R.layout.fragment_entry_list, container, false);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        entryListView = rootView.findViewById(R.id.entry_list);
        emptyView = rootView.findViewById(R.id.empty_view);
        // Applies theme colours and sets this fragment as the refresh listener; this is skipped
        // when the layout has no refresh view.
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(AppUtils.themeColor(getActivity(), true));
            refreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.themeColor(getActivity(), false));
            refreshLayout.setOnRefreshListener(this);
        }

        int layout = AppPrefs.isCompactMediaLayout(getActivity())
                ? R.layout.list_item_entry_compact_media : R.layout.list_item_entry_large;
        // The item layout follows the compact layout preference, and reloadList later compares
        // against it through itemLayout.
        entryAdapter = new EntryListAdapter(getActivity(), layout, this);
        // With ads enabled the list shows the ad wrapper. If any step of the ad setup throws, the
        // plain adapter is shown instead.
        if (FeatureFlags.isAdsEnabled()) {
            try {
                // Create a MoPubRecyclerAdapter instance to populate ad
                // positions within the underlying adapter's data set.
                EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                        RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

                adRequestParameters = new RequestParameters.Builder()
                        .location(null)
                        .keywords("")
                        .desiredAssets(desiredAssets)
                        .build();

                // Wraps the entry adapter, with ad slots placed by server-side positioning.
                adRecyclerAdapter = new MoPubRecyclerAdapter(getActivity(), entryAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

                FacebookAdRenderer facebookVideoAdRenderer = new FacebookAdRenderer(
                        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_media)
                                .textId(R.id.native_ad_body)
                                .mediaViewId(R.id.native_ad_media)
                                .adIconViewId(R.id.native_ad_icon)
                                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                                .advertiserNameId(R.id.native_ad_title)
                                .callToActionId(R.id.native_ad_call_to_action)
                                .build());
                // The Facebook renderer is always registered; the two MoPub renderers are
                // registered only when the remote flag allows them.
                adRecyclerAdapter.registerAdRenderer(facebookVideoAdRenderer);
                boolean showMoPubNativeAds;
                // Reading the flag can throw; the catch then turns the MoPub renderers on.
                try {
                    showMoPubNativeAds = FirebaseRemoteConfig.getInstance().getBoolean("show_mopub_native_ads_entry_list");
                } catch (Exception e) {
                    e.printStackTrace();
                    showMoPubNativeAds = true;
                }
                if (showMoPubNativeAds) {
                    MoPubStaticNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                            new ViewBinder.Builder(R.layout.native_ad_video_list_mopub_media)
                                    .titleId(R.id.native_title)
                                    .textId(R.id.native_text)
                                    .mainImageId(R.id.native_media_layout)
                                    .iconImageId(R.id.native_icon_image)
                                    .callToActionId(R.id.native_cta)
                                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                    .build());

                    MoPubStaticNativeAdRenderer moPubStaticAdRenderer = new MoPubStaticNativeAdRenderer(
                            new ViewBinder.Builder(R.layout.native_ad_static_list_mopub_media)
                                    .titleId(R.id.native_title)
                                    .textId(R.id.native_text)
                                    .mainImageId(R.id.native_main_image)
                                    .iconImageId(R.id.native_icon_image)
                                    .callToActionId(R.id.native_cta)
                                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                    .build());

                    adRecyclerAdapter.registerAdRenderer(moPubVideoNativeAdRenderer);
                    adRecyclerAdapter.registerAdRenderer(moPubStaticAdRenderer);
                }

                // The list is bound to the wrapper before loadAds(true) issues the first ad
                // request.
                setupRecyclerView(adRecyclerAdapter);
                loadAds(true);
            } catch (Exception e) {
                setupRecyclerView(entryAdapter);
            }
        }
        else
            setupRecyclerView(entryAdapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The ad adapter is released before the view goes away; errors are logged and ignored.
        if (FeatureFlags.isAdsEnabled()) {
            try {
                if(adRecyclerAdapter != null) {
                    adRecyclerAdapter.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume posts a delayed refresh, including the first one after creation.
        refreshAfterDelay();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match the ones read back in onCreateView.
        outState.putInt("position", position);
        outState.putInt("id", categoryId);
        outState.putString("search_query", searchQuery);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners are registered on each attach, and onDetach removes them, so each attach
        // pairs with one removal.
        AppPrefs.registerChangeListener(getActivity(), preferenceListener);
        AppPrefs.registerChangeListener(getActivity(), listPreferenceListener);
    }

    @Override
    public void onDetach() {
        // Removes the listeners registered in onAttach.
        AppPrefs.unregisterChangeListener(getActivity(), preferenceListener);
        AppPrefs.unregisterChangeListener(getActivity(), listPreferenceListener);
        super.onDetach();
    }

    /**
     * Issues the first ad request when isFirstRequest is true and a refresh otherwise, each with
     * the request parameters once built. It does nothing when ads are disabled or there is no ad
     * adapter, and it logs any error.
     */
    public final void loadAds(boolean isFirstRequest) {
        try {
            if (FeatureFlags.isAdsEnabled()) {
                if (adRecyclerAdapter != null) {
                    if (isFirstRequest) {
                        if (adRequestParameters != null) {
                            adRecyclerAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID", adRequestParameters);
                        }
                        else {
                            adRecyclerAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID");
                        }
                    } else {
                        if (adRequestParameters != null) {
                            adRecyclerAdapter.refreshAds("YOUR_MOPUB_AD_UNIT_ID", adRequestParameters);
                        }
                        else {
                            adRecyclerAdapter.refreshAds("YOUR_MOPUB_AD_UNIT_ID");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshAfterDelay() {
        if (refreshLayout != null) {
            // Runs the refresh runnable on an animation frame at least 250 ms later; nothing is
            // posted before onCreateView sets the refresh layout.
            refreshLayout.postOnAnimationDelayed(new RefreshAfterDelayRunnable(this), 250);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is needed for the fragment to receive onPrepareOptionsMenu and
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onRefresh() {
        // A swipe counts as a manual refresh, so it schedules work and refreshes the ads.
        refreshEntries(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }

        switch (item.getItemId()) {
            case R.id.menu_refresh:
                refreshEntries(false);
                return true;
            case R.id.action_mark_all_as_read:
                // Marking all as read runs on a new thread on each tap, off the main thread.
                new Thread(new MarkAllReadRunnable(this)).start();
                return true;
            case R.id.action_toggle_unread:
                // The view mode toggle runs synchronously on the calling thread.
                new ViewModeToggler(this).run();
                return true;
            case R.id.action_sort_by_date:
                // Stores the negation of AppPrefs.isReverseOrder under sort_by_date; for example,
                // true there stores false.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putBoolean("sort_by_date", !AppPrefs.isReverseOrder(getActivity())).apply();
                return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // A new query listener is set each time the menu is prepared, replacing the previous one.
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            SearchView searchView = (SearchView) item.getActionView();
            if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String s) {
                        // Returning false leaves typing to the SearchView's default handling, so
                        // nothing runs per keystroke.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // The trimmed query is compared with the current one, so " news " after
                        // "news" changes nothing beyond invalidating the menu.
                        query = query.trim();
                        if (!searchQuery.equals(query)) {
                            searchQuery = query;
                            // Clears the title and shows the query as the subtitle; the cast
                            // requires the host to be MainActivity.
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).setTitleAndSubtitle("", query);
                            }
                            if (viewModel != null) {
                                boolean isWordPressJsonRest = false;
                                try {
                                    isWordPressJsonRest = FirebaseRemoteConfig.getInstance().getBoolean("is_wordpress_json");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A background search runs when either the remote flag or the
                                // feature flag is on. Otherwise the view model reruns the query in
                                // search mode.
                                if (isWordPressJsonRest || FeatureFlags.isFeedSearchEnabled()) {
                                    // Enqueue a unique background search with the query as input data.
                                    try {
                                        HashMap<String, Object> inputValues = new HashMap<>();
                                        inputValues.put("is_search", Boolean.TRUE);
                                        inputValues.put("search_query", searchQuery);
                                        Data inputData = new Data(inputValues);
                                        Data.toByteArrayInternal(inputData);
                                        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(FeedSyncWorker.class);
                                        requestBuilder.mWorkSpec.input = inputData;
                                        requestBuilder.mTags.add("tag_feed_search_work");
                                        OneTimeWorkRequest searchRequest = requestBuilder.build();
                                        // With KEEP, a search already queued or running under this
                                        // unique name causes this request to be dropped. A query
                                        // submitted in the meantime therefore starts no second
                                        // search.
                                        WorkManager.getInstance().beginUniqueWork("feed_search_work_name", ExistingWorkPolicy.KEEP, searchRequest).enqueue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                else {
                                    if (getActivity() != null) {
                                        viewModel.refreshEntries(getActivity(), position, categoryId, true, searchQuery);
                                    }
                                }
                            }
                        }
                        if (getActivity() != null) {
                            // The menu is invalidated after every submit, changed or not; this
                            // prepares it again and reinstalls this listener.
                            getActivity().invalidateOptionsMenu();
                        }
                        // Returning false lets the SearchView carry out its default submit action.
                        return false;
                    }
                });
            }
        }
    }
}
