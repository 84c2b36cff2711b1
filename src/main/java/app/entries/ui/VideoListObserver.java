package app.entries.ui;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.feeds.core.seed.model.FeedItem;

/**
 * Gives each paged list of videos to the fragment's adapter and hides the load-more bar. The
 * first rows of a page go to the position stored for its source (the list is still empty when
 * the fragment restores it).
 */
public final class VideoListObserver implements Observer<PagedList<FeedItem>> {
    public final YoutubeVideosFragment fragment;

    public VideoListObserver(YoutubeVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final PagedList<FeedItem> videos) {
        if (videos != null) {
            final boolean first = fragment.adapter.getItemCount() == 0;
            fragment.adapter.submitList(videos);
            fragment.loadMoreBar.setVisibility(View.GONE);
            if (first && fragment.getActivity() != null) {
                fragment.videoList.scrollToPosition(PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
                        .getInt("scrolled_position" + fragment.typeId, 0));
            }
        }
    }
}
