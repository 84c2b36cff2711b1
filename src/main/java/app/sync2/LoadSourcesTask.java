package app.sync2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.feeds.core.seed.model.Source;

import java.util.List;

public final class LoadSourcesTask implements Runnable {
  public final YoutubeViewModel viewModel;

  @Override
  public final void run() {
    YoutubeViewModel youtubeViewModel = this.viewModel;
    try {
      // allSources is attached to typesResult. On an exception it is printed, and typesResult is
      // left as the constructor set it.
      LiveData<List<Source>> allSources = youtubeViewModel.container.database.sourceDao().allSources();
      MediatorLiveData<List<Source>> rVar = youtubeViewModel.typesResult;
      rVar.addSource(allSources, (Observer<List>) rVar::postValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public LoadSourcesTask(YoutubeViewModel youtubeViewModel) {
    this.viewModel = youtubeViewModel;
  }
}
