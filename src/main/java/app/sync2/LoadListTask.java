package app.sync2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.feeds.core.seed.model.FeedItem;

/**
 * Builds the video list for one id on the executor that runs it and attaches it to videosResult.
 */
public final class LoadListTask implements Runnable {
  public final YoutubeViewModel viewModel;

  public final boolean isChannel;

  public final int id;

  public final String uniqueId;

  @Override
  public final void run() {
    YoutubeViewModel youtubeViewModel = this.viewModel;
    boolean z = this.isChannel;
    int i = this.id;
    String str = this.uniqueId;
    try {
      // isChannel true selects the videosByFeed list, false the videosByFeedAll list. Both tie
      // their boundary callbacks to the same id and uniqueId.
      LiveData pagedList = z
          ? youtubeViewModel.createVideoPagedList(i, str)
          : youtubeViewModel.createOtherPagedList(i, str);
      MediatorLiveData<PagedList<FeedItem>> rVar = youtubeViewModel.videosResult;
      rVar.addSource(pagedList, (Observer<PagedList>) rVar::postValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public LoadListTask(YoutubeViewModel youtubeViewModel, boolean z, int i, String str) {
    this.viewModel = youtubeViewModel;
    this.isChannel = z;
    this.id = i;
    this.uniqueId = str;
  }
}
