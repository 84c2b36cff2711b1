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
import app.feeds.core.seed.model.Channel;
import app.feeds.core.seed.model.FeedItem;
import app.feeds.core.seed.model.Source;

import com.syravo.mbunifu.MyApplication;
import com.syravo.mbunifu.service.YoutubeTypeSyncWorker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public class YoutubeViewModel extends AndroidViewModel {
  public final MediatorLiveData<PagedList<Channel>> channelsResult;
  public final FeedRepository container;

  public final AppExecutors executors = new AppExecutors();
  /**
   * Read by SearchBoundaryCallback as the query sent to the load-more search work. It stays null
   * until something sets it.
   */
  public String searchQuery;
  public final MediatorLiveData<List<Source>> typesResult;
  public final MediatorLiveData<PagedList<FeedItem>> videosResult;
  public final WorkManager workManager = WorkManager.getInstance();

  /**
   * Starts the first sync for a type only when no sync is flagged for it and no token is stored
   * yet. The flag is set before enqueueing, so a repeat call is skipped while it stays set.
   */
  public static void syncTypeVideos(YoutubeViewModel youtubeViewModel, int i, String str, boolean z) {
    Context applicationContext = youtubeViewModel.getApplication().getApplicationContext();
    String typeToken = AppPrefs.getPageToken(applicationContext, i);
    if (!AppPrefs.isTypeSyncing(applicationContext, i) && TextUtils.isEmpty(typeToken)) {
      AppPrefs.setTypeSyncing(applicationContext, i, true);
      try {
        HashMap hashMap = new HashMap();
        hashMap.put("id", Integer.valueOf(i));
        hashMap.put("unique_id", str);
        hashMap.put("is_channel", Boolean.valueOf(z));
        hashMap.put("is_type_video", Boolean.valueOf(true));
        hashMap.put("is_load_more", Boolean.valueOf(false));
        Data data = new Data(hashMap);
        Data.toByteArrayInternal(data);
        WorkRequest.Builder aVar = new OneTimeWorkRequest.Builder(YoutubeTypeSyncWorker.class);
        aVar.mWorkSpec.input = data;
        OneTimeWorkRequest nVar = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) aVar.addTag("tag_type_video_refresh_work" + i)).build();
        // Uses the per-type name, e.g. id 7 gives "type_video_refresh_work7".
        WorkManager.getInstance().beginUniqueWork("type_video_refresh_work" + i, 1, nVar).enqueue();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Fetches the next page. This mirrors syncTypeVideos but requires a stored token instead of its
   * absence, and sends is_load_more true.
   */
  public static void loadMoreTypeVideos(YoutubeViewModel youtubeViewModel, int i, String str, boolean z) {
    Context applicationContext = youtubeViewModel.getApplication().getApplicationContext();
    String typeToken = AppPrefs.getPageToken(applicationContext, i);
    if (!AppPrefs.isTypeSyncing(applicationContext, i) && !TextUtils.isEmpty(typeToken)) {
      AppPrefs.setTypeSyncing(applicationContext, i, true);
      try {
        HashMap hashMap = new HashMap();
        hashMap.put("id", Integer.valueOf(i));
        hashMap.put("unique_id", str);
        hashMap.put("is_channel", Boolean.valueOf(z));
        hashMap.put("is_type_video", Boolean.valueOf(true));
        hashMap.put("is_load_more", Boolean.valueOf(true));
        Data data = new Data(hashMap);
        Data.toByteArrayInternal(data);
        WorkRequest.Builder aVar = new OneTimeWorkRequest.Builder(YoutubeTypeSyncWorker.class);
        aVar.mWorkSpec.input = data;
        OneTimeWorkRequest nVar = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) aVar.addTag("tag_type_load_more_work" + i)).build();
        // Has its own name, e.g. "type_load_more_work7", so it never shares a work name with the
        // first sync of the same type.
        WorkManager.getInstance().beginUniqueWork("type_load_more_work" + i, 1, nVar).enqueue();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Deletes through channelDao on networkIO, not on the caller's thread.
   */
  public void clearCache() {
    this.executors.networkIO.execute(new ClearCacheTask(this));
  }

  /**
   * Paged list built on videosByFeedAll. Its boundary callbacks pass is_channel false to the sync
   * work.
   */
  public final LiveData<PagedList<FeedItem>> createOtherPagedList(int i, String str) {
    PagedList.Config cVar = new PagedList.Config(20, 5, true, 20, Integer.MAX_VALUE);
    DataSource.Factory<Integer, FeedItem> videosByFeedAll = this.container.database.feedDao().videosByFeedAll(i);
    GlobalScope scope = GlobalScope.INSTANCE;
    // The IO-thread dispatcher is created but the fetch executor's dispatcher is used instead.
    AppPrefs.toDispatcher(ArchTaskExecutor.sIOThreadExecutor);
    CoroutineDispatcher xVar = AppPrefs.toDispatcher(this.executors.networkIO);
    PagedList.BoundaryCallback callback = new PagedList.BoundaryCallback() {
      // End of the list reached: fetch the next page.
      @Override
      public final void onItemAtEndLoaded(Object obj) {
        YoutubeViewModel.loadMoreTypeVideos(YoutubeViewModel.this, i, str, false);
      }

      // Nothing cached yet: run the first sync.
      @Override
      public final void onZeroItemsLoaded() {
        YoutubeViewModel.syncTypeVideos(YoutubeViewModel.this, i, str, false);
      }
    };
    DataSource$Factory$asPagingSourceFactory$1 pagingSourceFactory = new DataSource$Factory$asPagingSourceFactory$1(xVar, videosByFeedAll);
    SuspendingPagingSourceFactory i0Var = new SuspendingPagingSourceFactory<>(xVar, pagingSourceFactory);
    if (i0Var != null) {
      Executor executor = ArchTaskExecutor.sMainThreadExecutor;
      return new LivePagedList<>(scope, null, cVar, callback, i0Var, AppPrefs.toDispatcher(executor), xVar);
    }
    throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory".toString());
  }

  /**
   * Same as createOtherPagedList but built on videosByFeed, and the boundary callbacks pass
   * is_channel true.
   */
  public final LiveData<PagedList<FeedItem>> createVideoPagedList(int i, String str) {
    PagedList.Config cVar = new PagedList.Config(20, 5, true, 20, Integer.MAX_VALUE);
    DataSource.Factory<Integer, FeedItem> videosByFeed = this.container.database.feedDao().videosByFeed(i);
    GlobalScope scope = GlobalScope.INSTANCE;
    // The IO-thread dispatcher is created but the fetch executor's dispatcher is used instead.
    AppPrefs.toDispatcher(ArchTaskExecutor.sIOThreadExecutor);
    CoroutineDispatcher xVar = AppPrefs.toDispatcher(this.executors.networkIO);
    PagedList.BoundaryCallback callback = new PagedList.BoundaryCallback() {
      // End of the list reached: fetch the next page.
      @Override
      public final void onItemAtEndLoaded(Object obj) {
        YoutubeViewModel.loadMoreTypeVideos(YoutubeViewModel.this, i, str, true);
      }

      // Nothing cached yet: run the first sync.
      @Override
      public final void onZeroItemsLoaded() {
        YoutubeViewModel.syncTypeVideos(YoutubeViewModel.this, i, str, true);
      }
    };
    DataSource$Factory$asPagingSourceFactory$1 pagingSourceFactory = new DataSource$Factory$asPagingSourceFactory$1(xVar, videosByFeed);
    SuspendingPagingSourceFactory i0Var = new SuspendingPagingSourceFactory<>(xVar, pagingSourceFactory);
    if (i0Var != null) {
      Executor executor = ArchTaskExecutor.sMainThreadExecutor;
      return new LivePagedList<>(scope, null, cVar, callback, i0Var, AppPrefs.toDispatcher(executor), xVar);
    }
    throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory".toString());
  }

  public YoutubeViewModel(Application application) {
    super(application);
    this.container = ((MyApplication) application).getRepository();
    this.channelsResult = new MediatorLiveData<>();
    this.videosResult = new MediatorLiveData<>();
    this.typesResult = new MediatorLiveData<>();
    this.channelsResult.setValue(null);
    this.videosResult.setValue(null);
    this.typesResult.setValue(null);
  }
}
