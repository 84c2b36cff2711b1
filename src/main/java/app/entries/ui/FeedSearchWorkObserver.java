package app.entries.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

/**
 * Follows the remote search work: the spinner runs while it runs, and once it finished the
 * results it stored are shown for the fragment's query.
 */
public final class FeedSearchWorkObserver implements Observer<List<WorkInfo>> {
    public final EntryListFragment fragment;

    public FeedSearchWorkObserver(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final List<WorkInfo> infos) {
        final EntryListFragment f = fragment;
        final boolean running = RefreshWorkObserver.isRunning(infos);
        if (f.refreshLayout != null) {
            f.refreshLayout.setRefreshing(running);
        }
        if (!running && !TextUtils.isEmpty(f.searchQuery) && f.viewModel != null && f.getActivity() != null) {
            f.viewModel.refreshEntries(f.getActivity(), f.position, f.categoryId, true, f.searchQuery);
        }
    }
}
