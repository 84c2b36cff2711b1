package app.entries.ui;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows the fragment's load-more bar while its next-page work is not finished.
 */
public final class LoadMoreWorkObserver implements Observer {
    public final YoutubeVideosFragment fragment;

    public LoadMoreWorkObserver(YoutubeVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object object) {
        fragment.loadMoreBar.setVisibility(RefreshWorkObserver.isRunning(object) ? View.VISIBLE : View.GONE);
    }
}
