package app.entries.ui;

import app.feeds.seed.AppPrefs;

/**
 * Sets the swipe spinner to whether a sync of the fragment's source is running.
 */
public final class DelayedSwipeTask implements Runnable {
    public final YoutubeVideosFragment fragment;

    public DelayedSwipeTask(YoutubeVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() != null) {
            fragment.swipeRefresh.setRefreshing(AppPrefs.isTypeSyncing(fragment.getActivity(), fragment.typeId));
        }
    }
}
