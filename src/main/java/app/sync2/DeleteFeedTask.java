package app.sync2;

/**
 * Deletes the feed with feedId through feedDao. An exception is printed and not passed to the
 * caller.
 */
public final class DeleteFeedTask implements Runnable {
  public final YoutubeViewModel viewModel;

  public final int feedId;

  @Override
  public final void run() {
    YoutubeViewModel youtubeViewModel = this.viewModel;
    int i = this.feedId;
    try {
      youtubeViewModel.container.database.feedDao().deleteFeed(i);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public DeleteFeedTask(YoutubeViewModel youtubeViewModel, int i) {
    this.viewModel = youtubeViewModel;
    this.feedId = i;
  }
}
