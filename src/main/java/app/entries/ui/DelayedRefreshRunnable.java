package app.entries.ui;

/**
 * Re-runs the list query after the detail screen closed, so read and bookmark changes show.
 */
public final class DelayedRefreshRunnable implements Runnable {
    public final EntryListFragment fragment;

    public DelayedRefreshRunnable(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.reloadList();
    }
}
