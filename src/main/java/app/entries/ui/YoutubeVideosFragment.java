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

import com.syravo.mbunifu.R;
import com.syravo.mbunifu.views.RecyclerEmptyErrorView;

/**
 * Lists videos for one channel or playlist named by uniqueId. isChannel 1 means channel; any other
 * value is treated as a playlist.
 */
public class YoutubeVideosFragment extends Fragment
        implements SwipeRefreshLayout.h_2, VideoListAdapter.VideoAdapterListener {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerEmptyErrorView videoList;
    public VideoListAdapter adapter;

    public YoutubeViewModel viewModel;

    public int typeId;
    public int isChannel;
    public String uniqueId;

    public ProgressBar loadMoreBar;

    @Override
    public void Y(Bundle savedInstanceState) {
        super.Y(savedInstanceState);

        K0(true);
    }

    @Override
    public View c0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_youtube_videos, container, false);

        // Saved state takes precedence over the arguments. The fallbacks are type 0, empty id and
        // channel mode. With neither bundle, the fields keep Java defaults (0, null, 0), so
        // isChannel is then 0 and playlist mode applies.
        if (savedInstanceState != null) {
            typeId = savedInstanceState.getInt("type_id", 0);
            uniqueId = savedInstanceState.getString("unique_id", "");
            isChannel = savedInstanceState.getInt("is_channel", 1);
        } else {
            Bundle bundle = l_2;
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
            swipeRefresh.setColorSchemeResources(AppUtils.themeColor(q(), true));
            swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.themeColor(q(), false));
            swipeRefresh.setOnRefreshListener(this);
        }

        adapter = new VideoListAdapter(q(), this);
        adapter.channelNameVisible = isChannel == 1;

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(q());
        // The layout must provide video_list: unlike swipeRefresh, it is used without a null
        // check.
        videoList.setLayoutManager(linearLayoutManager);
        videoList.setItemAnimator(new e.z.c.n());
        videoList.setAdapter(adapter);
        videoList.setEmptyView(view.findViewById(R.id.empty_view));

        return view;
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);

        // obtain the view model from the store, creating it if needed
        final e.s.i0 store = i();
        final e.s.e0 factory = u();
        final String canonicalName = YoutubeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        e.s.c0 model = store.a.get(key);
        if (YoutubeViewModel.class.isInstance(model)) {
            if (factory instanceof e.s.h0) {
                ((e.s.h0) factory).b(model);
            }
        } else {
            model = factory instanceof e.s.f0
                    ? ((e.s.f0) factory).c(key, YoutubeViewModel.class)
                    : factory.a(YoutubeViewModel.class);
            final e.s.c0 previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (YoutubeViewModel) model;

        // The load is queued on every call, before the observers are attached. Results arrive
        // through viewModel.videosResult.
        viewModel.executors.networkIO.execute(new LoadListTask(viewModel, isChannel == 1, typeId, uniqueId));

        viewModel.videosResult.e(N(), new VideoListObserver(this));

        // Tags are per type, so typeId 3 watches "tag_type_video_refresh_work3". Fragments for
        // different types see only their own refresh and load-more work.
        final String tag = "tag_type_video_refresh_work" + typeId;
        viewModel.workManager.getWorkInfosByTagLiveData(tag).e(N(), new RefreshWorkObserver(this));

        final String tag2 = "tag_type_load_more_work" + typeId;
        viewModel.workManager.getWorkInfosByTagLiveData(tag2).e(N(), new LoadMoreWorkObserver(this));
    }

    @Override
    public void p0(Menu menu) {
        final MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        // Refresh, share, open-on-YouTube and preferences are shown only for typeId above 0.
        if (refreshItem != null) refreshItem.setVisible(typeId > 0);

        final MenuItem shareItem = menu.findItem(R.id.menu_share);
        if (shareItem != null) {
            shareItem.setVisible(typeId > 0);
            AppUtils.tintMenuItem(q(), shareItem);
        }

        final MenuItem youtubeItem = menu.findItem(R.id.menu_open_on_youtube);
        if (youtubeItem != null) {
            youtubeItem.setVisible(typeId > 0);
            AppUtils.tintMenuItem(q(), youtubeItem);
        }

        final MenuItem preferenceItem = menu.findItem(R.id.menu_preference);
        if (preferenceItem != null) {
            preferenceItem.setVisible(typeId > 0);
        }
    }

    @Override
    public boolean l0(MenuItem item) {
        if(item == null) {
            return false;
        }

        switch (item.getItemId()) {
            case R.id.menu_refresh:
                refresh();
                return true;
            case R.id.menu_share:
                new Thread(new ShareTask(this)).start();
                return true;
            case R.id.menu_open_on_youtube:
                // With an empty id or no activity nothing opens, but the item still counts as
                // handled.
                if (!TextUtils.isEmpty(uniqueId) && q() != null) {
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
            if (isChannel_) {
                intent = c.d.b.c.a.i(q(), uniqueId);
            } else {
                final e.p.c.n activity = q();
                final Uri uri = Uri.parse(url);
                intent = new Intent("android.intent.action.VIEW", uri).setPackage(c.d.b.c.a.c(activity));
                c.d.b.c.a.a(intent, activity);
                c.d.b.c.a.a(intent, activity);
            }

            R0(intent);
        } catch (Exception ex) {
            AppUtils.openUrl(q(), url);
        }
    }

    /** Opens the video with preferred_player: "0" (default) the YouTube app, "1" the browser. */
    @Override
    public void onVideoClick(FeedItem item) {
        final String url = "https://www.youtube.com/watch?v=" + item.videoId;
        if ("1".equals(PreferenceManager.getDefaultSharedPreferences(q()).getString("preferred_player", "0"))) {
            AppUtils.openUrl(q(), url);
        } else {
            openOnYoutube(false, url);
        }
    }

    @Override
    public void n0() {
        super.n0();

        if (swipeRefresh != null) {
            // Runs 250 ms after the next animation frame, and only if the swipe layout exists.
            swipeRefresh.postOnAnimationDelayed(new DelayedSwipeTask(this), 250);
        }
    }

    @Override
    public void s0() {
        super.s0();

        // The position is stored per type, so typeId 3 reads "scrolled_position3". A missing or
        // unreadable value scrolls to 0.
        int scrollY = 0;
        try {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(q());
            scrollY = preferences.getInt("scrolled_position" + typeId, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (videoList != null) {
            videoList.m0(scrollY);
        }
    }

    @Override
    public void t0(Bundle outState) {
        outState.putInt("type_id", typeId);
        outState.putString("unique_id", uniqueId);
        outState.putInt("is_channel", isChannel);

        if (videoList != null && videoList.getLayoutManager() != null) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) videoList.getLayoutManager();
            final View firstVisibleView = linearLayoutManager.m1(0, linearLayoutManager.y(), true, false);
            int firstVisibleIndex = firstVisibleView == null
                    ? RecyclerView.NO_POSITION
                    : linearLayoutManager.R(firstVisibleView);
            if(firstVisibleIndex == RecyclerView.NO_POSITION) {
                firstVisibleIndex = linearLayoutManager.j1();
            }

            // The item's id is kept, not its index. It stays 0 when the list is empty or the
            // lookup throws.
            int itemId = 0;
            try {
                if(adapter != null && adapter.getItemCount() > 0) {
                    itemId = (int) adapter.getItemId(firstVisibleIndex);
                }
            } catch (Exception ex) {}

            int currentPosition = RecyclerView.NO_POSITION;

            // find the new position of the saved item
            try {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    final long id = adapter.getItemId(i);
                    if (itemId == id) {
                        currentPosition = i;
                        break;
                    }
                }
            } catch (Exception ex) {}

            if (currentPosition >= 0) {
                AppPrefs.saveScrollPosition(q(), typeId, currentPosition);
            }
        }
    }

    public final void refresh() {
        // Does nothing until the view model exists. The stored type string is cleared before the
        // delete is queued.
        if (viewModel != null) {
            AppPrefs.savePageToken(q(), typeId, "");
            viewModel.executors.networkIO.execute(new DeleteFeedTask(viewModel, typeId));
        }
    }

    @Override
    public void l() {
        refresh();
    }
}
