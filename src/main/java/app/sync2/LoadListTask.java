/*
 * Builds a paged video list for one type on the calling thread and forwards its pages into
 * YoutubeViewModel.videosResult; any failure is printed and swallowed.
 */
package app.sync2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.PagedList;

import app.feeds.core.seed.model.FeedItem;

public final class LoadListTask implements Runnable {
  public final YoutubeViewModel viewModel;

  public final boolean isChannel;

  public final int id;

  public final String uniqueId;

  @Override
  public final void run() {
    YoutubeViewModel youtubeViewModel = this.viewModel;
    try {
      // isChannel picks the query. true uses feedDao().videosByFeed and tells workers is_channel
      // true. false uses videosByFeedAll with is_channel false.
      LiveData<PagedList<FeedItem>> pagedList = this.isChannel
          ? youtubeViewModel.createVideoPagedList(this.id, this.uniqueId)
          : youtubeViewModel.createOtherPagedList(this.id, this.uniqueId);
      MediatorLiveData<PagedList<FeedItem>> videosResult = youtubeViewModel.videosResult;
      videosResult.addSource(pagedList, videosResult::postValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public LoadListTask(YoutubeViewModel youtubeViewModel, boolean isChannel, int id, String uniqueId) {
    this.viewModel = youtubeViewModel;
    this.isChannel = isChannel;
    this.id = id;
    this.uniqueId = uniqueId;
  }
}
