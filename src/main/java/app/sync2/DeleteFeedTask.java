/*
 * Deletes the feed with feedId through feedDao().deleteFeed on the thread that runs it; any
 * exception is printed and swallowed, so callers get no failure signal.
 */
package app.sync2;

public final class DeleteFeedTask implements Runnable {
  public final YoutubeViewModel viewModel;

  public final int feedId;

  @Override
  public final void run() {
    try {
      this.viewModel.container.database.feedDao().deleteFeed(this.feedId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public DeleteFeedTask(YoutubeViewModel youtubeViewModel, int feedId) {
    this.viewModel = youtubeViewModel;
    this.feedId = feedId;
  }
}
