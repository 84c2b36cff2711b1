package app.sync;

import app.feeds.seed.FeedRepository;

import com.syravo.mbunifu.service.FeedSyncWorker;

import h.c0;
import h.e_2;
import h.f_2;

import java.io.IOException;

/**
 * Async callback for one page request. It passes the page index and feed url through so the worker
 * can tell which page finished.
 */
public class FeedSyncCallback implements f_2 {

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
    public void b(final e_2 call, final IOException e) {
        // The two flags are fixed here as false and true.
        worker.handleFailure(store, pageIndex, feedUrl, false, true);
    }

    @Override
    public void a(final e_2 call, final c0 response) {
        worker.handleResponse(response, store, pageIndex, false);
    }

}
