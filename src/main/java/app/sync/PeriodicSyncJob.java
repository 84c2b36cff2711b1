/*
 * Runs the periodic feed refresh. For each stored channel it downloads the feed, parses it into
 * articles, merges them into the database, and notifies about newly inserted rows. onRunJob drives
 * the loop, trying an OkHttp fetch first and a jsoup page fetch when that throws. Both fetch paths
 * parse with the flag-selected parser and pass the result to processEntries. The context and
 * feedId fields carry state between these calls, so feedId must be set for a channel before either
 * fetch runs.
 */
package app.sync;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.reader.core.FeatureFlags;
import app.feeds.core.parser.ApiArticleParser;
import app.feeds.core.parser.HtmlArticleParser;
import app.feeds.seed.AppPrefs;
import app.feeds.seed.FeedRepository;
import app.feeds.core.seed.model.ArticleItem;
import app.feeds.core.seed.model.Channel;
import app.feeds.core.util.ArticleNotifier;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobPreconditions;
import com.syravo.mbunifu.MyApplication;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PeriodicSyncJob extends Job {

    /**
     * Set in onRunJob to the application context, which the cast to MyApplication there relies on.
     */
    public Context context;
    /** The channel being fetched: its id is the feed id of the parsed items. */
    public int feedId;

    /**
     * Reads the interval and network mode from AppPrefs and schedules or replaces the periodic
     * request. Any failure is printed and nothing new is scheduled, including a non-numeric
     * interval or one below the library minimum.
     */
    public static void scheduleJob(Context context) {
        try {
            long interval = Long.parseLong(AppPrefs.getSyncIntervalMinutes(context));
            boolean isWifiOnly = AppPrefs.getSyncMode(context).equals("WIFI_ONLY");
            final JobRequest.Builder builder = new JobRequest.Builder("TAG_PERIODIC_JOB");
            // An interval of "60" minutes gives 3,600,000 ms; the range check throws if that is
            // below JobRequest.MIN_INTERVAL.
            final long ms = TimeUnit.MINUTES.toMillis(interval);
            JobPreconditions.checkArgumentInRange(ms, JobRequest.MIN_INTERVAL, Long.MAX_VALUE, "intervalMs");
            builder.mIntervalMs = ms; // ms
            // The flex equals the whole interval, so each run may fall anywhere inside its period;
            // the check also requires the interval to reach MIN_FLEX.
            JobPreconditions.checkArgumentInRange(ms, JobRequest.MIN_FLEX, ms, "flexMs");
            builder.mFlexMs = ms; // ms
            // WIFI_ONLY mode needs an unmetered network; any other mode only needs a connection.
            builder.mNetworkType = isWifiOnly ? JobRequest.NetworkType.UNMETERED : JobRequest.NetworkType.CONNECTED;
            builder.mRequirementsEnforced = true;
            // Updating the current request keeps a single periodic job under this tag, rather than
            // adding another each time the settings change.
            builder.mUpdateCurrent = true;
            builder.build().schedule();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Result onRunJob(Params params) {
        // FAILURE is returned for disabled sync, for no channels, or for an error outside the
        // per-channel loop. SUCCESS is returned once the loop and the notification step finish,
        // even if single feeds failed.
        Result jobResult = Result.FAILURE;
        try {
            // Kept in a field because processEntries reads the item limit through it. A caller
            // that is no android-job run (FeedPeriodicSyncWorker) sets it first.
            context = (context != null ? context : getContext()).getApplicationContext();
            String mode = AppPrefs.getSyncMode(context);
            if (mode.equals("SYNC_DISABLE")) {
                return jobResult;
            }
            // One client is built here and serves every channel in this run.
            final OkHttpClient client = AppPrefs.createHttpClient(true, 15L, 20L);
            // The application context must be MyApplication to reach the repository; any other
            // class throws and the run fails.
            final MyApplication application = (MyApplication) context;
            final FeedRepository repository = application.getRepository();
            final List<Channel> channels = repository.getChannels();
            if (channels == null || channels.isEmpty()) {
                return jobResult;
            }
            final List<Long> newIds = new ArrayList<>();
            for (Channel feed : channels) {
                // Set before fetching because both parsers tag their items with this id.
                feedId = feed.id;
                try {
                    final String feedUrl = Uri.encode(feed.url, "@=&*+-_.,:!?()/~'%");
                    if (TextUtils.isEmpty(feedUrl)) {
                        continue;
                    }
                    // A null result means the server answered with a non-success status; it adds
                    // nothing and does not trigger the page fallback.
                    final List<Long> ids = fetchIdsOverHttp(repository, client, feedUrl);
                    if (ids != null && !ids.isEmpty()) {
                        newIds.addAll(ids);
                    }
                } catch (Exception e) {
                    // Reached when the OkHttp path throws, as on an unparsable URL or an I/O
                    // error; the same channel is retried once through a jsoup page fetch, which
                    // never throws.
                    e.printStackTrace();
                    final String feedUrl = Uri.encode(feed.url, "@=&*+-_.,:!?()/~'%");
                    if (TextUtils.isEmpty(feedUrl)) {
                        continue;
                    }
                    final List<Long> ids = fetchIdsFromPage(repository, feedUrl);
                    if (!ids.isEmpty()) {
                        newIds.addAll(ids);
                    }
                }
            }
            if (!newIds.isEmpty()) {
                // Rows are reloaded by the collected insert ids so the notifier gets the stored
                // items.
                final List<ArticleItem> items = repository.database.videoDao().findByRowIds(newIds);
                if (items != null && !items.isEmpty()) {
                    boolean isNotify = true;
                    try {
                        // Notifications are on by default, and a failed read keeps them on.
                        isNotify = PreferenceManager.getDefaultSharedPreferences(context)
                                .getBoolean("notifications_new_unread_articles", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isNotify) {
                        new ArticleNotifier(context).notifyArticles(items);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return jobResult;
        }
        jobResult = Result.SUCCESS;
        return jobResult;
    }

    public final List<Long> processEntries(FeedRepository repository, List<ArticleItem> parsedItems) {
        final List<Long> newIds = new ArrayList<>();
        // An empty parse result returns early, so neither the trimming nor the string refresh
        // below runs.
        if (parsedItems.isEmpty()) {
            return newIds;
        }
        final List<ArticleItem> items = new ArrayList<>();
        final List<ArticleItem> updates = new ArrayList<>();
        boolean isStored, isModified;
        ArticleItem currentItem, updatedItem;
        for (ArticleItem item : parsedItems) {
            isStored = false;
            isModified = false;
            try {
                // An item counts as stored when a row with the same source id and URL exists; a
                // failed count is treated as not stored.
                isStored = repository.countVideos(item.sourceId, item.url) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isStored) {
                try {
                    // An item whose url is not stored is inserted, unless updating its timestamp
                    // by guid touched a row. In that case only that timestamp changes.
                    isModified = repository.updateTimestamp(item.sourceId, item.guid, item.timestamp) > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isModified) {
                    items.add(item);
                    continue;
                }
            }
            // Stored items, and items whose timestamp was updated by guid, are looked up by source
            // id and URL; a null lookup leaves the item out of the updates.
            currentItem = repository.findVideo(item.sourceId, item.url);
            if (currentItem == null) continue;
            // The update keeps the stored row's id, source id, URL, content, category and flags,
            // and takes the guid, title, link, timestamp, summary, image URL and author from the
            // parsed item.
            updatedItem = new ArticleItem(currentItem.id, currentItem.sourceId, item.guid,
                    item.title, item.link, item.timestamp, currentItem.url, item.summary,
                    item.imageUrl, item.author, currentItem.content, currentItem.category,
                    currentItem.flags);
            updates.add(updatedItem);
        }
        if (!items.isEmpty()) {
            // New items are inserted in one batch, and the returned row ids are the ones reported
            // for notification.
            final List<Long> rowIds = repository.database.videoDao().insertVideos(items);
            if (rowIds == null || rowIds.isEmpty()) {
                // When the insert returns no ids, each item's id is looked up by URL instead;
                // lookups that throw are skipped, so fewer ids than items may come back.
                for (ArticleItem item : items) {
                    try {
                        newIds.add(repository.database.videoDao().findIdByUrl(item.url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                newIds.addAll(rowIds);
            }
        }
        if (!updates.isEmpty()) {
            repository.database.videoDao().updateVideos(updates);
        }
        // remove stored items beyond the configured limit
        int limit = Integer.parseInt(AppPrefs.getItemLimit(context));
        try {
            List<Integer> ids = repository.getIds();
            // Every entry after the first limit entries of getIds is deleted: with limit 3 and ids
            // [a, b, c, d, e], d and e go. Which rows come first depends on the order getIds
            // returns.
            if (ids != null && !ids.isEmpty() && ids.size() > limit) {
                List<Integer> originalList = ids;
                ids = new ArrayList<>();
                for (int i = 0, s = originalList.size(); i < s; i++) {
                    if (i > (limit - 1)) {
                        ids.add(originalList.get(i));
                    }
                }
                repository.database.videoDao().deleteByIds(ids);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Passes the repository's keys to appendStrings with 0 and its names to replaceStrings
            // with 1, skipping either when null or empty; a failure here is printed and leaves the
            // returned ids unchanged.
            List<String> keys = repository.getKeys();
            if (keys != null && !keys.isEmpty()) {
                repository.appendStrings(0, keys);
            }
            List<String> values = repository.getNames();
            if (values != null && !values.isEmpty()) {
                repository.replaceStrings(1, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newIds;
    }

    /**
     * Fetches a feed synchronously over OkHttp and returns the new row ids. Invalid URLs and I/O
     * errors propagate to the caller, a non-success status returns null, and a parse or storage
     * failure returns an empty list.
     */
    public final List<Long> fetchIdsOverHttp(FeedRepository repository, OkHttpClient client, String url)
            throws IOException {
        List<Long> newIds = new ArrayList<>();
        final Request.Builder builder = new Request.Builder();
        builder.url(HttpUrl.get(url));
        final Request request = builder.build();
        final Call call = client.newCall(request);
        final Response response = call.execute();
        if (!response.isSuccessful()) {
            // The body is closed before returning so the connection is released.
            response.body().close();
            newIds = null;
            return newIds;
        }
        List<ArticleItem> parsedItems;
        try {
            // The feature flag selects the API or the HTML parser; both read the body stream and
            // tag their items with feedId.
            if (FeatureFlags.useApiParser()) {
                parsedItems = new ApiArticleParser().parse(feedId, response.body().byteStream());
            } else {
                parsedItems = new HtmlArticleParser().parse(feedId, response.body().byteStream());
            }
            newIds = processEntries(repository, parsedItems);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the stream and then the body in finally releases the response whether
                // parsing succeeded or not.
                response.body().byteStream().close();
                response.body().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newIds;
    }

    /**
     * Fallback fetch through jsoup, using a desktop browser user agent and a 10 second timeout;
     * ignoring the content type lets non-HTML feeds load, and any failure returns an empty list.
     */
    public final List<Long> fetchIdsFromPage(FeedRepository repository, String url) {
        List<Long> newIds = new ArrayList<>();
        try {
            final Connection connection = AppPrefs.connect(url);
            connection.ignoreContentType(true);
            connection.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36");
            connection.timeout((int) TimeUnit.SECONDS.toMillis(10));
            final Document document = connection.get();
            List<ArticleItem> parsedItems;
            if (FeatureFlags.useApiParser()) {
                parsedItems = new ApiArticleParser().parseDocument(feedId, document);
            } else {
                parsedItems = new HtmlArticleParser().parseDocument(feedId, document);
            }
            newIds = processEntries(repository, parsedItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newIds;
    }
}
