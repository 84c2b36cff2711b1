/*
 * Passes value and the entry ids to entryDao().markEntries on the thread that runs it; exceptions
 * are printed and not rethrown, so the caller cannot tell whether the update happened.
 */
package app.sync2;

import java.util.List;

public final class MarkEntriesTask implements Runnable {
  public final FeedViewModel viewModel;

  public final int value;

  public final List<Integer> entries;

  @Override
  public final void run() {
    try {
      this.viewModel.container.database.entryDao().markEntries(this.value, this.entries);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public MarkEntriesTask(FeedViewModel feedViewModel, int value, List<Integer> entries) {
    this.viewModel = feedViewModel;
    this.value = value;
    this.entries = entries;
  }
}
