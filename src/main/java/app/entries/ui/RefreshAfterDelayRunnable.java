package app.entries.ui;

/**
 * Sets the swipe spinner to the current state of the category's refresh work.
 */
public final class RefreshAfterDelayRunnable implements Runnable {
    public final EntryListFragment fragment;

    public RefreshAfterDelayRunnable(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final EntryListFragment f = fragment;
        if (f.viewModel != null) {
            new RefreshWorkObserver(f).onChanged(f.viewModel.workManager
                    .getWorkInfosByTagLiveData("tag_feed_refresh_work" + f.categoryId).getValue());
        }
    }
}
