package app.sync2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.feeds.seed.AppPrefs;
import app.feeds.core.seed.model.Channel;

import e.c.a.a.a;
import e.x.i0;
import e.x.x;

import g.a.q0;

/**
 * Builds the paged channel list and attaches it to channelsResult. Reaching the end of the list
 * queues a load-more search through SearchBoundaryCallback.
 */
public final class BuildPagedListTask implements Runnable {
  public final YoutubeViewModel viewModel;

  @Override
  public final void run() {
    YoutubeViewModel youtubeViewModel = this.viewModel;
    try {
      e.x.e_2.b<Integer, Channel> channelFactory = youtubeViewModel.container.database.channelDao().channelFactory();
      x.c_2 config = new x.c_2(20, 5, true, 20, Integer.MAX_VALUE);
      q0 scope = q0.a;
      // The IO-thread dispatcher is created but the fetch executor's dispatcher is used instead.
      AppPrefs.toDispatcher(a.c);
      g.a.x xVar = AppPrefs.toDispatcher(youtubeViewModel.executors.networkIO);
      // Only the end-of-list hook of this callback acts. Its start hook is empty, so an empty
      // channel table starts no search from here.
      SearchBoundaryCallback callback = new SearchBoundaryCallback(youtubeViewModel);
      e.x.f_2 pagingSourceFactory = new e.x.f_2(xVar, channelFactory);
      i0 i0Var = new i0<>(xVar, pagingSourceFactory);
      if (i0Var != null) {
        g.a.x mainDispatcher = AppPrefs.toDispatcher(a.b);
        e.x.o oVar = new e.x.o<>(scope, null, config, callback, i0Var, mainDispatcher, xVar);
        MediatorLiveData<x<Channel>> rVar = youtubeViewModel.channelsResult;
        rVar.addSource(oVar, (Observer<x>) rVar::postValue);
        return;
      }
      throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory".toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public BuildPagedListTask(YoutubeViewModel youtubeViewModel) {
    this.viewModel = youtubeViewModel;
  }
}
