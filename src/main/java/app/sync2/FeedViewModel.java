package app.sync2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.DataSource$Factory$asPagingSourceFactory$1;
import androidx.paging.DataSource;
import androidx.paging.LivePagedList;
import androidx.paging.PagedList;
import androidx.paging.SuspendingPagingSourceFactory;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.feeds.seed.AppExecutors;
import app.feeds.seed.AppPrefs;
import app.feeds.seed.FeedRepository;
import app.feeds.core.seed.model.ArticleItem;

import com.syravo.mbunifu.MyApplication;
import com.syravo.mbunifu.service.FeedSyncWorker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;

public class FeedViewModel extends AndroidViewModel {
  public final FeedRepository container;
  public final AppExecutors executors = new AppExecutors();

  public final MediatorLiveData<PagedList<ArticleItem>> feedResult;
  public final WorkManager workManager = WorkManager.getInstance();

  /**
   * Picks the entry query. Search wins when isSearch is set and the query is non-empty. Type 2
   * selects the video variant. A category id of 0 or 1 means no filter.
   */
  public final LiveData<PagedList<ArticleItem>> createEntryList(Context context, int i, int i2, boolean z, String str) {
    DataSource.Factory<Integer, ArticleItem> bVar;
    if (z && !TextUtils.isEmpty(str)) {
      if (2 == i) {
        bVar = this.container.database.entryDao().searchVideoEntries(str);
      } else {
        bVar = this.container.database.entryDao().searchEntries(str);
      }
    } else if ("all_entries".equals(AppPrefs.getViewMode(context))) {
      if (AppPrefs.isReverseOrder(context)) {
        if (2 == i) {
          bVar = this.container.database.entryDao().allVideos();
        } else {
          if (i2 > 1) {
            bVar = this.container.database.entryDao().unreadByCategory(i2);
          } else {
            bVar = this.container.database.entryDao().allUnread();
          }
        }
      } else if (2 == i) {
        bVar = this.container.database.entryDao().videosUnread();
      } else {
        if (i2 > 1) {
          bVar = this.container.database.entryDao().videosByCategory(i2);
        } else {
          bVar = this.container.database.entryDao().videos();
        }
      }
    } else if (AppPrefs.isReverseOrder(context)) {
      if (i2 > 1) {
        bVar = this.container.database.entryDao().unreadByFeed(i2);
      } else {
        bVar = this.container.database.entryDao().unread();
      }
    } else {
      if (i2 > 1) {
        bVar = this.container.database.entryDao().byFeed(i2);
      } else {
        bVar = this.container.database.entryDao().all();
      }
    }
    PagedList.Config config = new PagedList.Config(20, 20, true, 60, Integer.MAX_VALUE);
    GlobalScope scope = GlobalScope.INSTANCE;
    // The IO-thread dispatcher is created but the fetch executor's dispatcher is used instead.
    AppPrefs.toDispatcher(ArchTaskExecutor.sIOThreadExecutor);
    // Pages are fetched on networkIO, the same executor refreshEntries uses to run
    // ShowEntriesTask.
    CoroutineDispatcher xVar = AppPrefs.toDispatcher(this.executors.networkIO);
    DataSource$Factory$asPagingSourceFactory$1 pagingSourceFactory = new DataSource$Factory$asPagingSourceFactory$1(xVar, bVar);
    SuspendingPagingSourceFactory i0Var = new SuspendingPagingSourceFactory<>(xVar, pagingSourceFactory);
    if (i0Var != null) {
      CoroutineDispatcher mainDispatcher = AppPrefs.toDispatcher(ArchTaskExecutor.sMainThreadExecutor);
      return new LivePagedList<>(scope, null, config, null, i0Var, mainDispatcher, xVar);
    }
    throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory".toString());
  }

  public void refreshEntries(Context context, int i, int i2, boolean z, String str) {
    // Runs off the caller's thread. The Context is held by the task until it runs.
    this.executors.networkIO.execute(new ShowEntriesTask(this, context, i, i2, z, str));
  }

  /**
   * Work name and tag are per feed, e.g. id 7 gives "feed_refresh_work_name7", so refreshes of
   * different feeds are enqueued under separate names. Failures are printed only.
   */
  public void scheduleFeedRefresh(int i) {
    try {
      HashMap hashMap = new HashMap();
      hashMap.put("id", Integer.valueOf(i));
      Data data = new Data(hashMap);
      Data.toByteArrayInternal(data);
      WorkRequest.Builder aVar = new OneTimeWorkRequest.Builder(FeedSyncWorker.class);
      aVar.mWorkSpec.input = data;
      OneTimeWorkRequest nVar = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) aVar.addTag("tag_feed_refresh_work" + i)).build();
      WorkManager.getInstance().beginUniqueWork("feed_refresh_work_name" + i, 1, nVar).enqueue();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public FeedViewModel(Application application) {
    super(application);
    this.container = ((MyApplication) application).getRepository();
    this.feedResult = new MediatorLiveData<>();
    this.feedResult.setValue(null);
  }
}
