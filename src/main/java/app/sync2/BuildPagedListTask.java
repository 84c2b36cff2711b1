/*
 * Builds the paged channel list for a YoutubeViewModel and wires it into the model's
 * channelsResult. Rows come from channelDao().channelFactory(), and pages load on the dispatcher
 * built from executors.networkIO. List updates are delivered on the main-thread dispatcher.
 * Reaching the last loaded row calls SearchBoundaryCallback, which may enqueue a search load-more
 * job. Every failure, including the IllegalStateException thrown below, is printed and swallowed.
 */
package app.sync2;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedList;
import androidx.paging.PagedList;
import androidx.paging.SuspendingPagingSourceFactory;

import app.feeds.seed.AppPrefs;
import app.feeds.core.seed.model.Channel;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

public final class BuildPagedListTask implements Runnable {
  public final YoutubeViewModel viewModel;

  @Override
  public final void run() {
    YoutubeViewModel youtubeViewModel = this.viewModel;
    try {
      DataSource.Factory<Integer, Channel> channelFactory = youtubeViewModel.container.database.channelDao().channelFactory();
      // Page size 20, prefetch distance 5, placeholders on, a first load of 20 rows, and
      // Integer.MAX_VALUE as max size, so loaded pages are never dropped.
      PagedList.Config config = new PagedList.Config(20, 5, true, 20, Integer.MAX_VALUE);
      GlobalScope scope = GlobalScope.INSTANCE;
      // The IO-thread dispatcher is created but the fetch executor's dispatcher is used instead.
      AppPrefs.toDispatcher(ArchTaskExecutor.sIOThreadExecutor);
      CoroutineDispatcher fetchDispatcher = AppPrefs.toDispatcher(youtubeViewModel.executors.networkIO);
      SearchBoundaryCallback callback = new SearchBoundaryCallback(youtubeViewModel);
      SuspendingPagingSourceFactory<Integer, Channel> pagingSourceFactory = channelFactory.asPagingSourceFactory(fetchDispatcher);
      if (pagingSourceFactory != null) {
        CoroutineDispatcher mainDispatcher = AppPrefs.toDispatcher(ArchTaskExecutor.sMainThreadExecutor);
        LivePagedList<Channel> channels = new LivePagedList<>(scope, null, config, callback, pagingSourceFactory, mainDispatcher, fetchDispatcher);
        MediatorLiveData<PagedList<Channel>> channelsResult = youtubeViewModel.channelsResult;
        // postValue lets the forwarded list be published from this background thread.
        channelsResult.addSource(channels, channelsResult::postValue);
        return;
      }
      throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public BuildPagedListTask(YoutubeViewModel youtubeViewModel) {
    this.viewModel = youtubeViewModel;
  }
}
