/*
 * Bridges an asynchronous OkHttp request for one feed page back to the sync worker. It carries the
 * repository, page index and URL that the worker needs to process the outcome.
 */
package app.sync;

import app.feeds.seed.FeedRepository;

import com.syravo.mbunifu.service.FeedSyncWorker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class FeedSyncCallback implements Callback {

    public final FeedSyncWorker worker;
    public final FeedRepository store;
    public final String feedUrl;
    public final int pageIndex;

    public FeedSyncCallback(final FeedSyncWorker worker, final String feedUrl, final FeedRepository store, final int pageIndex) {
        this.worker = worker;
        this.feedUrl = feedUrl;
        this.store = store;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        // Network failures, including cancellation, go to the worker's failure handler; the
        // exception itself is not passed on.
        worker.handleFailure(store, pageIndex, feedUrl, false, true);
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        // Any HTTP response is handed over, successful or not, and this callback does not close
        // it.
        worker.handleResponse(response, store, pageIndex, false);
    }

}
