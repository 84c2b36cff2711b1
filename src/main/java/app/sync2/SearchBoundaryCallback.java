package app.sync2;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.paging.PagedList;

import app.feeds.seed.AppPrefs;

import com.syravo.mbunifu.service.YoutubeSearchWorker;

import e.j0.u;
import e.j0.v;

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
        e.j0.f_2 data = new e.j0.f_2(hashMap);
        e.j0.f_2.d(data);
        v.a aVar = new e.j0.n.a(YoutubeSearchWorker.class);
        aVar.b.g = data;
        aVar.c.add("tag_load_more_work");
        e.j0.n nVar = (e.j0.n) aVar.b();
        // One fixed work name is used for every query and page.
        u.b().a("load_more_work", 1, nVar).a();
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
