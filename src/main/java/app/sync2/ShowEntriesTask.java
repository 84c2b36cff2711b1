/*
 * Carries the arguments of FeedViewModel.refreshEntries to the thread that runs it, where it
 * builds the entry list through createEntryList and attaches it to feedResult. Each run attaches a
 * fresh LiveData as another source, and postValue lets pages be published from the background
 * thread. Failures are printed and swallowed.
 */
package app.sync2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.PagedList;

import app.feeds.core.seed.model.ArticleItem;

public final class ShowEntriesTask implements Runnable {
  public final FeedViewModel viewModel;

  /**
   * Used by createEntryList to read the view-mode and reverse-order preferences when the list is
   * built.
   */
  public final Context context;

  public final int type;

  public final int categoryId;

  public final boolean isSearch;

  public final String query;

  @Override
  public final void run() {
    FeedViewModel feedViewModel = this.viewModel;
    try {
      LiveData<PagedList<ArticleItem>> entryList = feedViewModel.createEntryList(this.context, this.type, this.categoryId, this.isSearch, this.query);
      MediatorLiveData<PagedList<ArticleItem>> feedResult = feedViewModel.feedResult;
      feedResult.addSource(entryList, feedResult::postValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ShowEntriesTask(FeedViewModel feedViewModel, Context context, int type, int categoryId, boolean isSearch, String query) {
    this.viewModel = feedViewModel;
    this.context = context;
    this.type = type;
    this.categoryId = categoryId;
    this.isSearch = isSearch;
    this.query = query;
  }
}
