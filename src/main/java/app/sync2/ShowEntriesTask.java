package app.sync2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.feeds.core.seed.model.ArticleItem;

/**
 * Builds the entry list for the given type, category and search settings on the executor that runs
 * it, then attaches it to feedResult.
 */
public final class ShowEntriesTask implements Runnable {
  public final FeedViewModel viewModel;

  public final Context context;

  public final int type;

  public final int categoryId;

  public final boolean isSearch;

  public final String query;

  @Override
  public final void run() {
    FeedViewModel feedViewModel = this.viewModel;
    Context context = this.context;
    int i = this.type;
    int i2 = this.categoryId;
    boolean z = this.isSearch;
    String str = this.query;
    try {
      // If building the list throws, the exception is printed and feedResult is not touched by
      // this run.
      LiveData entryList = feedViewModel.createEntryList(context, i, i2, z, str);
      MediatorLiveData<PagedList<ArticleItem>> rVar = feedViewModel.feedResult;
      rVar.addSource(entryList, (Observer<PagedList>) rVar::postValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ShowEntriesTask(FeedViewModel feedViewModel, Context context, int i, int i2, boolean z, String str) {
    this.viewModel = feedViewModel;
    this.context = context;
    this.type = i;
    this.categoryId = i2;
    this.isSearch = z;
    this.query = str;
  }
}
