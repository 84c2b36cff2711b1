package app.entries.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;

import java.util.List;

/**
 * Shows the swipe spinner of an entry or video list while its refresh work is not finished.
 */
public final class RefreshWorkObserver implements Observer<List<WorkInfo>> {
    public final EntryListFragment listFragment;
    public final YoutubeVideosFragment videosFragment;

    public RefreshWorkObserver(EntryListFragment fragment) {
        this.listFragment = fragment;
        this.videosFragment = null;
    }

    public RefreshWorkObserver(YoutubeVideosFragment fragment) {
        this.listFragment = null;
        this.videosFragment = fragment;
    }

    /** True when any of the given work infos (null for none) is not finished. */
    public static boolean isRunning(final List<WorkInfo> infos) {
        if (infos != null) {
            for (WorkInfo info : infos) {
                if (!info.getState().isFinished()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onChanged(final List<WorkInfo> infos) {
        final SwipeRefreshLayout layout = listFragment != null ? listFragment.refreshLayout : videosFragment.swipeRefresh;
        if (layout != null) {
            layout.setRefreshing(isRunning(infos));
        }
    }
}
