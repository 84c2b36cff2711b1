/*
 * Starts a search load-more job when the paged channel list reaches its last loaded item. It runs
 * only if a search term is stored and the is_youtube_searching preference is off. It sets the
 * searching flag before enqueueing and sends the view model's current searchQuery to
 * YoutubeSearchWorker.
 */
package app.sync2;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.paging.PagedList;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.feeds.seed.AppPrefs;

import com.syravo.mbunifu.service.YoutubeSearchWorker;

import java.util.HashMap;
import java.util.Map;

public class SearchBoundaryCallback extends PagedList.BoundaryCallback {
  public final YoutubeViewModel viewModel;

  public SearchBoundaryCallback(YoutubeViewModel youtubeViewModel) {
    this.viewModel = youtubeViewModel;
  }

  @Override
  public void onItemAtEndLoaded(Object itemAtEnd) {
    final String query = this.viewModel.searchQuery;
    Context context = this.viewModel.getApplication().getApplicationContext();
    String searchTerm = AppPrefs.getSearchTerm(context);
    boolean isSearching = false;
    try {
      // If the preference cannot be read, the flag counts as off and the job may start.
      isSearching = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_youtube_searching", false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!isSearching && !TextUtils.isEmpty(searchTerm)) {
      AppPrefs.setSearching(context, true);
      try {
        Map<String, Object> input = new HashMap<>();
        input.put("search_query", query);
        input.put("is_load_more", true);
        Data data = new Data(input);
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(YoutubeSearchWorker.class);
        builder.mWorkSpec.input = data;
        builder.mTags.add("tag_load_more_work");
        OneTimeWorkRequest request = builder.build();
        // One unique name covers all load-more searches; with KEEP, a second request is dropped
        // while the first is pending or running.
        WorkManager.getInstance().beginUniqueWork("load_more_work", ExistingWorkPolicy.KEEP, request).enqueue();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * An empty list starts no fetch here.
   */
  @Override
  public void onZeroItemsLoaded() {
  }
}
