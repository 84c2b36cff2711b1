/*
 * Runs one page of a channel search as background work. It reads the query and the load-more flag
 * from the input data, fetches the search URL synchronously and turns each result item's channel
 * id and snippet title into a Channel. The channels are written through ChannelDao, and the
 * next-page token is saved under slot -1 for the next load-more run. The searching flag in
 * AppPrefs is cleared on every exit from the try block, including early returns and failures.
 */
package com.syravo.mbunifu.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.feeds.core.seed.model.Channel;
import app.feeds.seed.AppPrefs;
import app.feeds.seed.dao.ChannelDao;

import com.feeds.app.util.AppUtils;
import com.syravo.mbunifu.MyApplication;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the channel search for search_query into the channel rows of category 0: the first
 * page replaces the stored results, a load-more page follows the stored next-page token.
 */
public class YoutubeSearchWorker extends Worker {
    /** Page-token slot of the search (source ids start at 1). */
    public static final int SEARCH_TOKEN_ID = -1;

    public YoutubeSearchWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        final Context context = getApplicationContext();
        final ChannelDao dao = ((MyApplication) context).getRepository().database.channelDao();
        final boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
        // A first page passes an empty token; only a load-more run reads the token saved by the
        // previous page.
        final String token = isLoadMore ? AppPrefs.getPageToken(context, SEARCH_TOKEN_ID) : "";
        try {
            // An empty stored token means the previous page gave no next page, so the run ends as
            // a success without sending a request.
            if (isLoadMore && TextUtils.isEmpty(token)) {
                return Result.success();
            }
            final String url = AppUtils.searchUrl(getInputData().getString("search_query"), token);
            final Response response = AppPrefs.createHttpClient(true, 15, 20)
                    .newCall(new Request.Builder().url(HttpUrl.parse(url)).build()).execute();
            if (!response.isSuccessful()) {
                return Result.failure();
            }
            // A missing "items" array throws JSONException here, before anything is deleted, so a
            // malformed response fails the run and leaves the stored results as they were.
            final JSONObject root = new JSONObject(response.body().string());
            final JSONArray items = root.getJSONArray("items");
            final List<Channel> channels = new ArrayList<>();
            for (int index = 0; index < items.length(); index++) {
                final Channel channel = new Channel();
                // The channel's url field holds the bare channel id from the result, not a web
                // address.
                channel.url = items.getJSONObject(index).getJSONObject("id").getString("channelId");
                channel.title = items.getJSONObject(index).getJSONObject("snippet").getString("title");
                channels.add(channel);
            }
            // Deletion runs only after every item parsed, so old results are never lost to a
            // half-read page.
            if (!isLoadMore) {
                dao.deleteSearchResults();
            }
            dao.insertAll(channels);
            // optString gives an empty string when the response has no nextPageToken, which makes
            // the next load-more stop at the empty-token check.
            AppPrefs.savePageToken(context, SEARCH_TOKEN_ID, root.optString("nextPageToken"));
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        } finally {
            // Clears the flag whether the page was stored, failed or skipped.
            AppPrefs.setSearching(context, false);
        }
    }
}
