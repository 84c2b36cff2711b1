package app.entries.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

/**
 * Shows the fragment's load-more bar while its next-page work is not finished.
 */
public final class LoadMoreWorkObserver implements Observer<List<WorkInfo>> {
    public final YoutubeVideosFragment fragment;

    public LoadMoreWorkObserver(YoutubeVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final List<WorkInfo> infos) {
        fragment.loadMoreBar.setVisibility(RefreshWorkObserver.isRunning(infos) ? View.VISIBLE : View.GONE);
    }
}
