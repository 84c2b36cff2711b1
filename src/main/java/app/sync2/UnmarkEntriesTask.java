package app.sync2;

import java.util.List;

/**
 * Runs entryDao().unmarkEntries with the given value and entries on whichever executor runs it.
 * Any exception is printed and not passed on.
 */
public final class UnmarkEntriesTask implements Runnable {
  public final FeedViewModel viewModel;

  public final int value;

  public final List entries;

  @Override
  public final void run() {
    FeedViewModel feedViewModel = this.viewModel;
    int i = this.value;
    List list = this.entries;
    try {
      feedViewModel.container.database.entryDao().unmarkEntries(i, list);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public UnmarkEntriesTask(FeedViewModel feedViewModel, int i, List list) {
    this.viewModel = feedViewModel;
    this.value = i;
    this.entries = list;
  }
}
