package app.sync2;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.paging.PagedList;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.feeds.seed.AppPrefs;

import com.syravo.mbunifu.service.YoutubeSearchWorker;

import java.util.HashMap;

/**
 * Boundary callback for the channel list. Only the end-of-list hook acts, by queueing a load-more
 * search.
 */
public class SearchBoundaryCallback extends PagedList.BoundaryCallback {
  public final YoutubeViewModel viewModel;

  public SearchBoundaryCallback(YoutubeViewModel youtubeViewModel) {
    this.viewModel = youtubeViewModel;
  }

  @Override
  public void onItemAtEndLoaded(Object obj) {
    // The query sent is viewModel.searchQuery, but the gate below checks the stored search term,
    // not this field.
    final String str = this.viewModel.searchQuery;
    Context applicationContext = this.viewModel.getApplication().getApplicationContext();
    String searchTerm = AppPrefs.getSearchTerm(applicationContext);
    boolean z = false;
    try {
      // If the flag cannot be read, it counts as not searching.
      z = PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("is_youtube_searching", false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!z && !TextUtils.isEmpty(searchTerm)) {
      AppPrefs.setSearching(applicationContext, true);
      try {
        HashMap hashMap = new HashMap();
        hashMap.put("search_query", str);
        hashMap.put("is_load_more", Boolean.valueOf(true));
        Data data = new Data(hashMap);
        Data.toByteArrayInternal(data);
        WorkRequest.Builder aVar = new OneTimeWorkRequest.Builder(YoutubeSearchWorker.class);
        aVar.mWorkSpec.input = data;
        aVar.mTags.add("tag_load_more_work");
        OneTimeWorkRequest nVar = (OneTimeWorkRequest) aVar.build();
        // One fixed work name is used for every query and page.
        WorkManager.getInstance().beginUniqueWork("load_more_work", 1, nVar).enqueue();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
  }

  /**
   * Does nothing, so an empty list starts no search from this callback.
   */
  @Override
  public void onZeroItemsLoaded() {
  }
}
