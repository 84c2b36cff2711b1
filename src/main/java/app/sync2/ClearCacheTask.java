package app.sync2;

/**
 * Runs channelDao().deleteSearchResults(), which clears the channel-search results. Failures are
 * printed and not rethrown, so the caller sees none.
 */
public final class ClearCacheTask implements Runnable {
  public final YoutubeViewModel viewModel;

  @Override
  public final void run() {
    try {
      this.viewModel.container.database.channelDao().deleteSearchResults();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ClearCacheTask(YoutubeViewModel youtubeViewModel) {
    this.viewModel = youtubeViewModel;
  }
}
