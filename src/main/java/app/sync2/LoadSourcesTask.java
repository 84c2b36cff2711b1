/*
 * Forwards the database's live list of all sources into YoutubeViewModel.typesResult, so each new
 * list the query emits is re-posted to observers; a failure while wiring it is printed and
 * swallowed.
 */
package app.sync2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.feeds.core.seed.model.Source;

import java.util.List;

public final class LoadSourcesTask implements Runnable {
  public final YoutubeViewModel viewModel;

  @Override
  public final void run() {
    YoutubeViewModel youtubeViewModel = this.viewModel;
    try {
      LiveData<List<Source>> allSources = youtubeViewModel.container.database.sourceDao().allSources();
      MediatorLiveData<List<Source>> typesResult = youtubeViewModel.typesResult;
      typesResult.addSource(allSources, typesResult::postValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public LoadSourcesTask(YoutubeViewModel youtubeViewModel) {
    this.viewModel = youtubeViewModel;
  }
}
