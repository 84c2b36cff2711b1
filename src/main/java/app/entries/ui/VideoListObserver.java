package app.entries.ui;

import android.view.View;

/**
 * Gives each paged list of videos to the fragment's adapter and hides the load-more bar.
 */
public final class VideoListObserver implements e.s.u {
    public final YoutubeVideosFragment fragment;

    public VideoListObserver(YoutubeVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final Object object) {
        if (object != null) {
            fragment.adapter.submitList((e.x.x) object);
            fragment.loadMoreBar.setVisibility(View.GONE);
        }
    }
}
