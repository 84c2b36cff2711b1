/*
 * Shows a swipe-refreshable list of YouTube videos for one channel or playlist, identified by
 * typeId, uniqueId and isChannel, which come from saved state or from the fragment arguments.
 * onCreateView builds the list and its adapter. onActivityCreated then gets the YoutubeViewModel,
 * queues a LoadListTask and observes the video results plus the refresh and load-more work tagged
 * with typeId. A refresh, from the swipe or the menu, clears the stored page token and queues a
 * DeleteFeedTask. The scroll position is stored per typeId in onSaveInstanceState and restored in
 * onResume.
 */
package app.entries.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feeds.core.seed.model.FeedItem;
import app.feeds.seed.AppPrefs;
import app.sync2.DeleteFeedTask;
import app.sync2.LoadListTask;
import app.sync2.YoutubeViewModel;
import app.list.VideoListAdapter;
import com.feeds.app.util.AppUtils;

import com.google.android.youtube.player.YouTubeIntents;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.views.RecyclerEmptyErrorView;

public class YoutubeVideosFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, VideoListAdapter.VideoAdapterListener {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerEmptyErrorView videoList;
    public VideoListAdapter adapter;

    public YoutubeViewModel viewModel;

    /**
     * Feed identifier, 0 when no bundle supplies one. The refresh, share, open and preference menu
     * items are shown only when it is above 0, and it also suffixes the work tags and the
     * scroll-position key.
     */
    public int typeId;
    /**
     * A value of 1 marks uniqueId as a channel and any other value as a playlist. It stays 0 when
     * there are neither arguments nor saved state, although the bundle default is 1.
     */
    public int isChannel;
    /**
     * Channel or playlist id, used to build the channel intent and the channel or playlist URL.
     */
    public String uniqueId;

    public ProgressBar loadMoreBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required for onPrepareOptionsMenu and onOptionsItemSelected to be called on this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_youtube_videos, container, false);

        // Saved state takes precedence over arguments, so the values written in
        // onSaveInstanceState survive recreation. With neither bundle the fields keep their Java
        // defaults: typeId 0, isChannel 0 and uniqueId null.
        if (savedInstanceState != null) {
            typeId = savedInstanceState.getInt("type_id", 0);
            uniqueId = savedInstanceState.getString("unique_id", "");
            isChannel = savedInstanceState.getInt("is_channel", 1);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                typeId = bundle.getInt("type_id", 0);
                uniqueId = bundle.getString("unique_id", "");
                isChannel = bundle.getInt("is_channel", 1);
            }
        }

        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        videoList = view.findViewById(R.id.video_list);

        loadMoreBar = view.findViewById(R.id.loadMoreBar);

        ImageView emptyIcon = view.findViewById(R.id.empty_icon);
        if (emptyIcon != null) {
            emptyIcon.setImageResource(R.drawable.empty_video_list);
        }

        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeResources(AppUtils.themeColor(getActivity(), true));
            swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.themeColor(getActivity(), false));
            swipeRefresh.setOnRefreshListener(this);
        }

        adapter = new VideoListAdapter(getActivity(), this);
        // Rows show channel names only for channel lists (isChannel 1), not for playlists.
        adapter.channelNameVisible = isChannel == 1;

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        videoList.setLayoutManager(linearLayoutManager);
        videoList.setItemAnimator(new DefaultItemAnimator());
        videoList.setAdapter(adapter);
        videoList.setEmptyView(view.findViewById(R.id.empty_view));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // obtain the view model from the store, creating it if needed
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final String canonicalName = YoutubeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the key ViewModelProvider uses by default, so a YoutubeViewModel already stored
        // for this fragment under the default key is found here.
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.mMap.get(key);
        // An existing instance of the right class is reused, and because the store belongs to the
        // fragment it outlives configuration changes. A factory that supports it is told of the
        // reuse through onRequery.
        if (YoutubeViewModel.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            // Otherwise a new model is created, passing the key to keyed factories. Any other
            // model stored under that key is replaced and gets onCleared.
            model = factory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) factory).create(key, YoutubeViewModel.class)
                    : factory.create(YoutubeViewModel.class);
            final ViewModel previous = store.mMap.put(key, model);
            if (previous != null) {
                previous.onCleared();
            }
        }
        viewModel = (YoutubeViewModel) model;

        // The load is queued on every call, before the observers are attached. Results arrive
        // through viewModel.videosResult.
        viewModel.executors.networkIO.execute(new LoadListTask(viewModel, isChannel == 1, typeId, uniqueId));

        // The observers are bound to the view lifecycle owner, so they are removed when the view
        // is destroyed.
        viewModel.videosResult.observe(getViewLifecycleOwner(), new VideoListObserver(this));

        // The tags carry typeId, so each feed observes only its own work. For typeId 7 the refresh
        // tag is tag_type_video_refresh_work7.
        final String refreshTag = "tag_type_video_refresh_work" + typeId;
        viewModel.workManager.getWorkInfosByTagLiveData(refreshTag).observe(getViewLifecycleOwner(), new RefreshWorkObserver(this));

        final String loadMoreTag = "tag_type_load_more_work" + typeId;
        viewModel.workManager.getWorkInfosByTagLiveData(loadMoreTag).observe(getViewLifecycleOwner(), new LoadMoreWorkObserver(this));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Each item is null-checked because the menu may not contain it, and feed actions are
        // hidden when typeId is 0 or below.
        final MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        if (refreshItem != null) refreshItem.setVisible(typeId > 0);

        final MenuItem shareItem = menu.findItem(R.id.menu_share);
        if (shareItem != null) {
            shareItem.setVisible(typeId > 0);
            AppUtils.tintMenuItem(getActivity(), shareItem);
        }

        final MenuItem youtubeItem = menu.findItem(R.id.menu_open_on_youtube);
        if (youtubeItem != null) {
            youtubeItem.setVisible(typeId > 0);
            AppUtils.tintMenuItem(getActivity(), youtubeItem);
        }

        final MenuItem preferenceItem = menu.findItem(R.id.menu_preference);
        if (preferenceItem != null) {
            preferenceItem.setVisible(typeId > 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item is reported as not handled.
        if(item == null) {
            return false;
        }

        switch (item.getItemId()) {
            case R.id.menu_refresh:
                refresh();
                return true;
            case R.id.menu_share:
                // ShareTask runs on a new plain thread, off the main thread.
                new Thread(new ShareTask(this)).start();
                return true;
            case R.id.menu_open_on_youtube:
                // Skipped when uniqueId is null or empty or the fragment is detached, yet the
                // selection still counts as handled. The URL built here is what the fallback in
                // openOnYoutube opens.
                if (!TextUtils.isEmpty(uniqueId) && getActivity() != null) {
                    final boolean isChannel_ = isChannel == 1;
                    openOnYoutube(isChannel_, isChannel_ ? AppUtils.channelUrl(uniqueId) : AppUtils.playlistUrl(uniqueId));
                }
                return true;

        }
        return false;
    }

    /** Opens url (uniqueId's channel when isChannel_) in the YouTube app, or in the browser without the app. */
    public void openOnYoutube(boolean isChannel_, String url) {
        try {
            final Intent intent;
            // For channels the intent is built from uniqueId alone, so url is used only by the
            // fallback.
            if (isChannel_) {
                intent = YouTubeIntents.createChannelIntent(getActivity(), uniqueId);
            } else {
                final FragmentActivity activity = getActivity();
                final Uri uri = Uri.parse(url);
                // The view intent is limited to the package of the YouTube app.
                intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(YouTubeIntents.getYouTubePackageName(activity));
                YouTubeIntents.prepareIntent(intent, activity);
                YouTubeIntents.prepareIntent(intent, activity);
            }

            // Any exception, such as no activity accepting the intent, sends url to
            // AppUtils.openUrl instead.
            startActivity(intent);
        } catch (Exception ex) {
            AppUtils.openUrl(getActivity(), url);
        }
    }

    /** Opens the video with preferred_player: "0" (default) the YouTube app, "1" the browser. */
    @Override
    public void onVideoClick(FeedItem item) {
        // Only the stored value "1" picks the browser. A missing key reads as "0", and that or any
        // other value takes the YouTube path, which can itself fall back to openUrl.
        final String url = "https://www.youtube.com/watch?v=" + item.videoId;
        if ("1".equals(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("preferred_player", "0"))) {
            AppUtils.openUrl(getActivity(), url);
        } else {
            openOnYoutube(false, url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (swipeRefresh != null) {
            // DelayedSwipeTask runs about 250 ms later, on an animation frame after the pause.
            swipeRefresh.postOnAnimationDelayed(new DelayedSwipeTask(this), 250);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stays at 0, the top of the list, when no position is stored or reading the preferences
        // fails.
        int scrolledPosition = 0;
        try {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The key is per feed, for example scrolled_position5 for typeId 5.
            scrolledPosition = preferences.getInt("scrolled_position" + typeId, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (videoList != null) {
            videoList.scrollToPosition(scrolledPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type_id", typeId);
        outState.putString("unique_id", uniqueId);
        outState.putInt("is_channel", isChannel);

        // The position goes to preferences through AppPrefs.saveScrollPosition, not into outState.
        if (videoList != null && videoList.getLayoutManager() != null) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) videoList.getLayoutManager();
            // Takes the first fully visible child. When there is none,
            // findFirstVisibleItemPosition supplies the first partly visible one.
            final View firstVisibleView = linearLayoutManager.findOneVisibleChild(0, linearLayoutManager.getChildCount(), true, false);
            int firstVisibleIndex = firstVisibleView == null
                    ? RecyclerView.NO_POSITION
                    : linearLayoutManager.getPosition(firstVisibleView);
            if(firstVisibleIndex == RecyclerView.NO_POSITION) {
                firstVisibleIndex = linearLayoutManager.findFirstVisibleItemPosition();
            }

            // Stays 0 when the adapter is empty or getItemId throws.
            int itemId = 0;
            try {
                if(adapter != null && adapter.getItemCount() > 0) {
                    itemId = (int) adapter.getItemId(firstVisibleIndex);
                }
            } catch (Exception ex) {}

            int currentPosition = RecyclerView.NO_POSITION;

            // find the new position of the saved item
            try {
                // The first index whose id equals itemId becomes the position. For example, first
                // visible index 3 with id 42 saves 3, unless an earlier row also has id 42. With
                // no match or an exception, currentPosition stays NO_POSITION and nothing is
                // saved.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    final long id = adapter.getItemId(i);
                    if (itemId == id) {
                        currentPosition = i;
                        break;
                    }
                }
            } catch (Exception ex) {}

            if (currentPosition >= 0) {
                AppPrefs.saveScrollPosition(getActivity(), typeId, currentPosition);
            }
        }
    }

    /**
     * Does nothing until onActivityCreated has set viewModel. It then resets this typeId's page
     * token to an empty string before queuing DeleteFeedTask on the network executor.
     */
    public final void refresh() {
        if (viewModel != null) {
            AppPrefs.savePageToken(getActivity(), typeId, "");
            viewModel.executors.networkIO.execute(new DeleteFeedTask(viewModel, typeId));
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
