/*
 * Holds the article list shown for a feed or category and the background work around it.
 * refreshEntries hands a ShowEntriesTask to executors.networkIO. That task calls createEntryList
 * to pick an entryDao query and build a LivePagedList, then forwards its pages into feedResult,
 * which observers watch. scheduleFeedRefresh enqueues a FeedSyncWorker job for one category
 * through WorkManager, and container supplies the database from the application's repository.
 */
package app.sync2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedList;
import androidx.paging.PagedList;
import androidx.paging.SuspendingPagingSourceFactory;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.feeds.seed.AppExecutors;
import app.feeds.seed.AppPrefs;
import app.feeds.seed.FeedRepository;
import app.feeds.core.seed.model.ArticleItem;

import com.syravo.mbunifu.MyApplication;
import com.syravo.mbunifu.service.FeedSyncWorker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;
import java.util.Map;

public class FeedViewModel extends AndroidViewModel {
  public final FeedRepository container;
  public final AppExecutors executors = new AppExecutors();

  public final MediatorLiveData<PagedList<ArticleItem>> feedResult;
  public final WorkManager workManager = WorkManager.getInstance();

  /**
   * Chooses the data source in a fixed order: first a search with a non-empty query, so isSearch
   * with an empty or null query falls through; then the all_entries view mode; then the
   * reverse-order preference. type 2 selects the video queries. categoryId of 1 or less means no
   * filter, while 2 or more filters by that id. Example: not searching, all_entries mode, reverse
   * order off, type 1 and categoryId 5 give videosByCategory(5).
   */
  public final LiveData<PagedList<ArticleItem>> createEntryList(Context context, int type, int categoryId, boolean isSearch, String query) {
    DataSource.Factory<Integer, ArticleItem> entryFactory;
    if (isSearch && !TextUtils.isEmpty(query)) {
      if (2 == type) {
        entryFactory = this.container.database.entryDao().searchVideoEntries(query);
      } else {
        entryFactory = this.container.database.entryDao().searchEntries(query);
      }
    } else if ("all_entries".equals(AppPrefs.getViewMode(context))) {
      if (AppPrefs.isReverseOrder(context)) {
        if (2 == type) {
          entryFactory = this.container.database.entryDao().allVideos();
        } else {
          if (categoryId > 1) {
            entryFactory = this.container.database.entryDao().unreadByCategory(categoryId);
          } else {
            entryFactory = this.container.database.entryDao().allUnread();
          }
        }
      } else if (2 == type) {
        entryFactory = this.container.database.entryDao().videosUnread();
      } else {
        if (categoryId > 1) {
          entryFactory = this.container.database.entryDao().videosByCategory(categoryId);
        } else {
          entryFactory = this.container.database.entryDao().videos();
        }
      }
    } else if (AppPrefs.isReverseOrder(context)) {
      if (categoryId > 1) {
        entryFactory = this.container.database.entryDao().unreadByFeed(categoryId);
      } else {
        entryFactory = this.container.database.entryDao().unread();
      }
    } else {
      if (categoryId > 1) {
        entryFactory = this.container.database.entryDao().byFeed(categoryId);
      } else {
        entryFactory = this.container.database.entryDao().all();
      }
    }
    // Page size 20, prefetch distance 20, placeholders on, a first load of 60 rows (three pages),
    // and no limit on retained items.
    PagedList.Config config = new PagedList.Config(20, 20, true, 60, Integer.MAX_VALUE);
    GlobalScope scope = GlobalScope.INSTANCE;
    // The IO-thread dispatcher is created but the fetch executor's dispatcher is used instead.
    AppPrefs.toDispatcher(ArchTaskExecutor.sIOThreadExecutor);
    CoroutineDispatcher fetchDispatcher = AppPrefs.toDispatcher(this.executors.networkIO);
    SuspendingPagingSourceFactory<Integer, ArticleItem> pagingSourceFactory = entryFactory.asPagingSourceFactory(fetchDispatcher);
    if (pagingSourceFactory != null) {
      CoroutineDispatcher mainDispatcher = AppPrefs.toDispatcher(ArchTaskExecutor.sMainThreadExecutor);
      // A null initial key starts at the first row, and no boundary callback is set, so reaching
      // the end of the list starts no fetch.
      return new LivePagedList<>(scope, null, config, null, pagingSourceFactory, mainDispatcher, fetchDispatcher);
    }
    throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory");
  }

  public void refreshEntries(Context context, int type, int categoryId, boolean isSearch, String query) {
    // Building the list and attaching it to feedResult run on networkIO, not on the caller's
    // thread.
    this.executors.networkIO.execute(new ShowEntriesTask(this, context, type, categoryId, isSearch, query));
  }

  /**
   * Work name and tag are per category, e.g. id 7 gives "feed_refresh_work_name7", so refreshes of
   * different categories are enqueued under separate names. Failures are printed only.
   */
  public void scheduleFeedRefresh(int categoryId) {
    try {
      Map<String, Object> input = new HashMap<>();
      input.put("id", categoryId);
      Data data = new Data(input);
      // Serializing checks that the input fits WorkManager's data size limit; an oversize payload
      // throws and is caught below.
      Data.toByteArrayInternal(data);
      OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FeedSyncWorker.class);
      builder.mWorkSpec.input = data;
      OneTimeWorkRequest request = builder.addTag("tag_feed_refresh_work" + categoryId).build();
      // With KEEP, a request is dropped while unique work of the same name is still pending or
      // running.
      WorkManager.getInstance().beginUniqueWork("feed_refresh_work_name" + categoryId, ExistingWorkPolicy.KEEP, request).enqueue();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public FeedViewModel(Application application) {
    super(application);
    this.container = ((MyApplication) application).getRepository();
    this.feedResult = new MediatorLiveData<>();
    // Setting null gives the LiveData a value, so observers get an initial null before any list is
    // posted.
    this.feedResult.setValue(null);
  }
}
