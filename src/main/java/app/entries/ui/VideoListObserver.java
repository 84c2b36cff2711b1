package app.entries.ui;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.paging.PagedList;

/**
 * Gives each paged list of videos to the fragment's adapter and hides the load-more bar. The
 * first rows of a page go to the position stored for its source (the list is still empty when
 * the fragment restores it).
 */
public final class VideoListObserver implements e.s.u {
    public final YoutubeVideosFragment fragment;

    public VideoListObserver(YoutubeVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final Object object) {
        if (object != null) {
            final boolean first = fragment.adapter.getItemCount() == 0;
            fragment.adapter.submitList((PagedList) object);
            fragment.loadMoreBar.setVisibility(View.GONE);
            if (first && fragment.q() != null) {
                fragment.videoList.scrollToPosition(PreferenceManager.getDefaultSharedPreferences(fragment.q())
                        .getInt("scrolled_position" + fragment.typeId, 0));
            }
        }
    }
}
