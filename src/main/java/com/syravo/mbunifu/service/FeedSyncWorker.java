package com.syravo.mbunifu.service;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.feeds.core.parser.ApiArticleParser;
import app.feeds.core.parser.HtmlArticleParser;
import app.feeds.core.seed.model.ArticleItem;
import app.feeds.core.seed.model.Channel;
import app.feeds.seed.AppPrefs;
import app.feeds.seed.FeedRepository;
import app.reader.core.FeatureFlags;
import app.sync.FeedSyncCallback;
import app.sync.PeriodicSyncJob;

import com.syravo.mbunifu.MyApplication;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Refreshes the stored feeds of one category (input "id"; 1 or less means every feed), or with
 * "is_search" stores what the posts API finds for "search_query". Each feed is read page by page
 * until a page fails, is empty, or MAX_PAGES is reached; each page is an async call answered
 * through FeedSyncCallback, and the worker waits for it before asking for the next.
 */
public class FeedSyncWorker extends Worker {

    static final int MAX_PAGES = 5;

    public final PeriodicSyncJob job = new PeriodicSyncJob();
    public CountDownLatch pageDone;
    public boolean hasMore;
    public int sourceId;
    public boolean isSearch;

    public FeedSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        final Context context = getApplicationContext();
        job.context = context;
        final FeedRepository repository = ((MyApplication) context).getRepository();
        final OkHttpClient client = AppPrefs.createHttpClient(true, 15L, 20L);
        isSearch = getInputData().getBoolean("is_search", false);
        try {
            if (isSearch) {
                // Search results belong to no stored feed (feed id 0); the search list shows all feeds.
                fetch(client, repository, FeatureFlags.getFeedsApiUrl() + "/posts?search="
                        + Uri.encode(getInputData().getString("search_query")), 0);
                return Result.success();
            }
            final int id = getInputData().getInt("id", 1);
            for (Channel channel : repository.getChannels()) {
                if (id <= 1 || channel.categoryId == id) {
                    fetch(client, repository, channel.url, channel.id);
                }
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("is_category_refreshed_" + id, true).apply();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    /** Page 1 is the url itself, page n adds page=n. */
    final void fetch(OkHttpClient client, FeedRepository repository, String url, int feedId) throws InterruptedException {
        sourceId = feedId;
        hasMore = true;
        for (int page = 1; hasMore && page <= MAX_PAGES; page++) {
            pageDone = new CountDownLatch(1);
            final String pageUrl = page == 1 ? url : url + (url.contains("?") ? "&" : "?") + "page=" + page;
            client.newCall(new Request.Builder().url(HttpUrl.get(pageUrl)).build()).enqueue(new FeedSyncCallback(this, url, repository, page));
            pageDone.await();
        }
    }

    public void handleFailure(FeedRepository repository, int pageIndex, String feedUrl, boolean retry, boolean stop) {
        hasMore = false;
        pageDone.countDown();
    }

    /** Stores the page's entries; a failed, unreadable or empty page ends the feed. */
    public void handleResponse(Response response, FeedRepository repository, int pageIndex, boolean retry) {
        hasMore = false;
        try {
            if (response.isSuccessful()) {
                final List<ArticleItem> items = isSearch || FeatureFlags.useApiParser()
                        ? new ApiArticleParser().parse(sourceId, response.body().byteStream())
                        : new HtmlArticleParser().parse(sourceId, response.body().byteStream());
                job.processEntries(repository, items);
                hasMore = !items.isEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            response.body().close();
            pageDone.countDown();
        }
    }
}
