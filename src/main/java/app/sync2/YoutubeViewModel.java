/*
 * Backs the video screens with a paged channel list, paged video lists per type and the list of
 * sources. Each is exposed through a MediatorLiveData that the task classes fill. The paged video
 * lists carry boundary callbacks: syncTypeVideos runs when nothing is cached, and
 * loadMoreTypeVideos runs at the end of the loaded rows. Both gate on a per-type syncing flag and
 * a stored page token in AppPrefs, and enqueue a YoutubeTypeSyncWorker job under a per-type unique
 * name. searchQuery is shared state read by SearchBoundaryCallback.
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
import app.feeds.core.seed.model.Channel;
import app.feeds.core.seed.model.FeedItem;
import app.feeds.core.seed.model.Source;

import com.syravo.mbunifu.MyApplication;
import com.syravo.mbunifu.service.YoutubeTypeSyncWorker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YoutubeViewModel extends AndroidViewModel {
  /**
   * Filled by BuildPagedListTask with pages from channelDao().
   */
  public final MediatorLiveData<PagedList<Channel>> channelsResult;
  public final FeedRepository container;

  public final AppExecutors executors = new AppExecutors();
  /**
   * Read by SearchBoundaryCallback as the search_query input of a load-more job; null until
   * assigned.
   */
  public String searchQuery;
  /**
   * Filled by LoadSourcesTask with every source row.
   */
  public final MediatorLiveData<List<Source>> typesResult;
  /**
   * Filled by LoadListTask with the video pages of one type.
   */
  public final MediatorLiveData<PagedList<FeedItem>> videosResult;
  public final WorkManager workManager = WorkManager.getInstance();

  /**
   * Runs the first sync for a type only when the type is not already syncing and has no stored
   * page token, so once a token exists only loadMoreTypeVideos can fetch. The flag is set before
   * enqueueing, which keeps repeated onZeroItemsLoaded calls from queueing more jobs. Example:
   * typeId 3 enqueues unique work "type_video_refresh_work3" with is_load_more false.
   */
  public static void syncTypeVideos(YoutubeViewModel youtubeViewModel, int typeId, String uniqueId, boolean isChannel) {
    Context context = youtubeViewModel.getApplication().getApplicationContext();
    String typeToken = AppPrefs.getPageToken(context, typeId);
    if (!AppPrefs.isTypeSyncing(context, typeId) && TextUtils.isEmpty(typeToken)) {
      AppPrefs.setTypeSyncing(context, typeId, true);
      try {
        Map<String, Object> input = new HashMap<>();
        input.put("id", typeId);
        input.put("unique_id", uniqueId);
        input.put("is_channel", isChannel);
        input.put("is_type_video", true);
        input.put("is_load_more", false);
        Data data = new Data(input);
        // Serializing checks that the input fits WorkManager's data size limit; an oversize
        // payload throws and is caught below.
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(YoutubeTypeSyncWorker.class);
        builder.mWorkSpec.input = data;
        OneTimeWorkRequest request = builder.addTag("tag_type_video_refresh_work" + typeId).build();
        // KEEP drops this request while work of the same name is pending or running.
        WorkManager.getInstance().beginUniqueWork("type_video_refresh_work" + typeId, ExistingWorkPolicy.KEEP, request).enqueue();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Mirrors syncTypeVideos for the next page: it runs only when a page token is stored and the
   * type is not syncing, and it sends is_load_more true under the unique name type_load_more_work
   * plus the type id. Both methods share one syncing flag per type, so while it is set neither
   * starts another job for that type.
   */
  public static void loadMoreTypeVideos(YoutubeViewModel youtubeViewModel, int typeId, String uniqueId, boolean isChannel) {
    Context context = youtubeViewModel.getApplication().getApplicationContext();
    String typeToken = AppPrefs.getPageToken(context, typeId);
    if (!AppPrefs.isTypeSyncing(context, typeId) && !TextUtils.isEmpty(typeToken)) {
      AppPrefs.setTypeSyncing(context, typeId, true);
      try {
        Map<String, Object> input = new HashMap<>();
        input.put("id", typeId);
        input.put("unique_id", uniqueId);
        input.put("is_channel", isChannel);
        input.put("is_type_video", true);
        input.put("is_load_more", true);
        Data data = new Data(input);
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(YoutubeTypeSyncWorker.class);
        builder.mWorkSpec.input = data;
        OneTimeWorkRequest request = builder.addTag("tag_type_load_more_work" + typeId).build();
        WorkManager.getInstance().beginUniqueWork("type_load_more_work" + typeId, ExistingWorkPolicy.KEEP, request).enqueue();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void clearCache() {
    // Deletes the search results on networkIO, off the caller's thread.
    this.executors.networkIO.execute(new ClearCacheTask(this));
  }

  /**
   * Builds the paged list for a non-channel type from feedDao().videosByFeedAll; its boundary
   * callback passes is_channel false to the worker.
   */
  public final LiveData<PagedList<FeedItem>> createOtherPagedList(int typeId, String uniqueId) {
    // Page size 20, prefetch distance 5, placeholders on, a first load of 20 rows, and no cap on
    // retained items.
    PagedList.Config config = new PagedList.Config(20, 5, true, 20, Integer.MAX_VALUE);
    DataSource.Factory<Integer, FeedItem> videosByFeedAll = this.container.database.feedDao().videosByFeedAll(typeId);
    GlobalScope scope = GlobalScope.INSTANCE;
    // The IO-thread dispatcher is created but the fetch executor's dispatcher is used instead.
    AppPrefs.toDispatcher(ArchTaskExecutor.sIOThreadExecutor);
    CoroutineDispatcher fetchDispatcher = AppPrefs.toDispatcher(this.executors.networkIO);
    PagedList.BoundaryCallback callback = new PagedList.BoundaryCallback() {
      // End of the list reached: fetch the next page.
      @Override
      public final void onItemAtEndLoaded(Object itemAtEnd) {
        YoutubeViewModel.loadMoreTypeVideos(YoutubeViewModel.this, typeId, uniqueId, false);
      }

      // Nothing cached yet: run the first sync.
      @Override
      public final void onZeroItemsLoaded() {
        YoutubeViewModel.syncTypeVideos(YoutubeViewModel.this, typeId, uniqueId, false);
      }
    };
    SuspendingPagingSourceFactory<Integer, FeedItem> pagingSourceFactory = videosByFeedAll.asPagingSourceFactory(fetchDispatcher);
    if (pagingSourceFactory != null) {
      // A null initial key starts at the first row; list updates are delivered on the main thread,
      // and pages load on the dispatcher built from networkIO.
      return new LivePagedList<>(scope, null, config, callback, pagingSourceFactory, AppPrefs.toDispatcher(ArchTaskExecutor.sMainThreadExecutor), fetchDispatcher);
    }
    throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory");
  }

  /**
   * Works like createOtherPagedList but reads feedDao().videosByFeed and passes is_channel true to
   * the worker.
   */
  public final LiveData<PagedList<FeedItem>> createVideoPagedList(int typeId, String uniqueId) {
    PagedList.Config config = new PagedList.Config(20, 5, true, 20, Integer.MAX_VALUE);
    DataSource.Factory<Integer, FeedItem> videosByFeed = this.container.database.feedDao().videosByFeed(typeId);
    GlobalScope scope = GlobalScope.INSTANCE;
    // The IO-thread dispatcher is created but the fetch executor's dispatcher is used instead.
    AppPrefs.toDispatcher(ArchTaskExecutor.sIOThreadExecutor);
    CoroutineDispatcher fetchDispatcher = AppPrefs.toDispatcher(this.executors.networkIO);
    PagedList.BoundaryCallback callback = new PagedList.BoundaryCallback() {
      // End of the list reached: fetch the next page.
      @Override
      public final void onItemAtEndLoaded(Object itemAtEnd) {
        YoutubeViewModel.loadMoreTypeVideos(YoutubeViewModel.this, typeId, uniqueId, true);
      }

      // Nothing cached yet: run the first sync.
      @Override
      public final void onZeroItemsLoaded() {
        YoutubeViewModel.syncTypeVideos(YoutubeViewModel.this, typeId, uniqueId, true);
      }
    };
    SuspendingPagingSourceFactory<Integer, FeedItem> pagingSourceFactory = videosByFeed.asPagingSourceFactory(fetchDispatcher);
    if (pagingSourceFactory != null) {
      return new LivePagedList<>(scope, null, config, callback, pagingSourceFactory, AppPrefs.toDispatcher(ArchTaskExecutor.sMainThreadExecutor), fetchDispatcher);
    }
    throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory");
  }

  public YoutubeViewModel(Application application) {
    super(application);
    this.container = ((MyApplication) application).getRepository();
    this.channelsResult = new MediatorLiveData<>();
    this.videosResult = new MediatorLiveData<>();
    this.typesResult = new MediatorLiveData<>();
    // Setting null gives each LiveData an initial value, so observers receive null before any data
    // is posted.
    this.channelsResult.setValue(null);
    this.videosResult.setValue(null);
    this.typesResult.setValue(null);
  }
}
