/*
 * Looks up the string stored for one entry id and passes it first to the repository's
 * appendStrings with 0, then to entryDao().updateEntries with 1. A failing step stops the rest and
 * is only printed.
 */
package app.sync2;

import java.util.Collections;
import java.util.List;

public final class MarkEntryReadTask implements Runnable {
  public final FeedViewModel viewModel;

  public final int entryId;

  @Override
  public final void run() {
    FeedViewModel feedViewModel = this.viewModel;
    try {
      List<String> entryList = Collections.singletonList(feedViewModel.container.database.entryDao().getEntry(this.entryId));
      feedViewModel.container.appendStrings(0, entryList);
      feedViewModel.container.database.entryDao().updateEntries(1, entryList);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public MarkEntryReadTask(FeedViewModel feedViewModel, int entryId) {
    this.viewModel = feedViewModel;
    this.entryId = entryId;
  }
}
