/*
 * Runs on a background executor and removes one feed source from the local database. It reads the
 * cached source list from the application's repository, takes the source at the index given by
 * entryId, and deletes rows by that source's URL.
 */
package app.list;

import app.feeds.seed.FeedRepository;
import app.feeds.core.seed.model.Source;

import com.syravo.mbunifu.MyApplication;

import java.util.List;
import java.util.Objects;

public final class DeleteEntryTask implements Runnable {
	public final DraggableAdapter adapter;
	public final long entryId;

    public DeleteEntryTask(DraggableAdapter adapter, long entryId){
        this.adapter = adapter;
        this.entryId = entryId;
    }

    @Override
    public final void run() {
        String feedUrl = null;
        DraggableAdapter currentAdapter = adapter;
        long entryID = entryId;
        Objects.requireNonNull(currentAdapter);
        try {
            final FeedRepository feedRepository = ((MyApplication) currentAdapter.activity.getApplicationContext())
                    .getRepository();

            final List<Source> cachedSources = feedRepository.getSources();
            feedUrl = cachedSources.get((int)entryID).url;
            feedRepository.database.sourceDao().deleteByUrl(feedUrl);

        } catch (Exception e) {
            // Failures such as an out-of-range index are only printed, so nothing is deleted and
            // the caller gets no signal.
            e.printStackTrace();
        }
    }
}
