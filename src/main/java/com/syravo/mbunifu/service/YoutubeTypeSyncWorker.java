/*
 * Runs as a WorkManager job that pulls YouTube JSON into the feed database through FeedRepository.
 * When the input marks a video sync, it synchronously fetches one page of video ids for a channel
 * or playlist, keeps the next page token in AppPrefs, then fetches details for those ids and
 * inserts new feed items or updates existing ones. Otherwise it sends every stored source id to
 * both the channels and playlists endpoints asynchronously, and saveItemTypes rewrites each
 * matching source with the returned title and type.
 */
package com.syravo.mbunifu.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.reader.core.FeatureFlags;
import app.feeds.seed.AppPrefs;
import app.feeds.seed.FeedRepository;
import app.feeds.core.seed.model.FeedItem;
import app.feeds.core.seed.model.Source;
import com.feeds.app.util.AppUtils;
import app.feeds.core.util.TimeUtils;

import com.syravo.mbunifu.MyApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the video ids fetched from playlists or channel ids
 * then fetches the videos details based on the video ids fetched
 */

public class YoutubeTypeSyncWorker extends Worker {

  /**
   * Parses a channels or playlists lookup response and rewrites the matching stored sources with
   * the returned title and type; a non-successful response writes nothing. Any exception on one
   * item, such as a missing snippet or a failed source lookup, skips only that item and the rest
   * are still saved.
   */
  public static void saveItemTypes(YoutubeTypeSyncWorker syncWorker,
                                   Context context,
                                   Response response,
                                   FeedRepository repo) throws JSONException {
    if (response.isSuccessful()) {
      // Reading the body with string() consumes it, so the caller's later close in onResponse has
      // nothing more to read.
      final JSONObject rootObject = new JSONObject(response.body().string());
      final JSONArray items = rootObject.getJSONArray("items");
      final ArrayList<Source> sources = new ArrayList<>();
      Source source;
      for (int index = 0; index < items.length(); index++) {
        try {
          final JSONObject currentObject = items.getJSONObject(index);
          final JSONObject snippet = currentObject.getJSONObject("snippet");
          final String youtubeId = currentObject.getString("id");
          String title = "";
          if (!snippet.isNull("title")) {
            title = snippet.getString("title");
          }
          // A missing, null or empty title falls back to the platform's localized untitled string
          // with angle brackets stripped, and to the literal text if that lookup throws.
          if (TextUtils.isEmpty(title)) {
            try {
              title = context.getString(android.R.string.untitled);
              title = title.replaceAll("<", "");
            title = title.replaceAll(">", "");
            } catch (Exception e) {
              title = "untitled";
            }
          }
          // The kind field carries a prefix, so "youtube#playlist" becomes "playlist"; with no
          // kind the item is treated as a channel.
          String type = "channel";
          if (!currentObject.isNull("kind")) {
            type = currentObject.getString("kind");
            type = type.replace("youtube#", "");
          }
          // Only playlists are stored with type 0
          boolean isChannel = true;
          // Only an exact case-insensitive "playlist" clears isChannel, so any other kind keeps
          // the source stored as a channel.
          if (type.equalsIgnoreCase("channel")) {
            // The default above
          } else if (type.equalsIgnoreCase("playlist")) {
            isChannel = false;
          }
          source = repo.database.sourceDao().findByYoutubeId(youtubeId);
          // Keeps the stored id, youtube id and extra data and replaces only the title and the
          // type, 1 for a channel and 0 for a playlist.
          source = new Source(source.id, source.youtubeId, title, isChannel ? 1 : 0, source.extra);
          sources.add(source);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // All rewritten sources go to the database in one insertAll call after the loop.
      if (!sources.isEmpty()) {
        repo.database.sourceDao().insertAll(sources);
      }
    }
  }

  public YoutubeTypeSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  /**
   * Returns success in the video branch even when fetching or saving fails, since those errors are
   * caught inside; in the other branch success is returned as soon as both requests are queued,
   * before their responses are saved.
   */
  @NonNull
  @Override
  public Result doWork() {
    try {
      final Context context = getApplicationContext();
      final FeedRepository repo = ((MyApplication) context).getRepository();
      // The same client is used for every request in this run, so the token set below applies to
      // all of them.
      final OkHttpClient client = AppPrefs.createHttpClient(true, 15, 20);
      if (FeatureFlags.hasAccessToken())
        client.auth.setToken(FeatureFlags.getAccessToken());


      // If the type of the id is video
      if (getInputData().getBoolean("is_type_video", true)) {

        // The id keys the stored page token and sync flag and is the typeId given to saved feed
        // items; uniqueId is the channel or playlist id put into the URL.
        final int id = getInputData().getInt("id", 0);
        final String uniqueId = getInputData().getString("unique_id");
        final boolean isChannel = getInputData().getBoolean("is_channel", true);
        final boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
        // Heavy network request
        String url = "";
        // A load-more run needs a stored page token; without one the url stays empty,
        // HttpUrl.parse returns null, requireNonNull throws, and the catch below ends the fetch.
        if (isLoadMore) {
          final String pageToken = AppPrefs.getPageToken(context, id);
          if (!TextUtils.isEmpty(pageToken)) {
            // If we are fetching from a channel
            if (isChannel) {
              url = AppUtils.channelUrl(uniqueId, pageToken, true);
            } else {
              url = AppUtils.playlistUrl(uniqueId, pageToken, true);
            }
          }
        } else {
          // A first load passes an empty token and false, requesting the first page.
          if (isChannel) {
            url = AppUtils.channelUrl(uniqueId, "", false);
          } else {
            url = AppUtils.playlistUrl(uniqueId, "", false);
          }
        }

        try {
          // The videoids are from the playlist or channel
          final List<String> videoIds = fetchVideoIds(context, client, id, url, isChannel);
          // Details are requested for all ids of the page in one call, joined by commas, for
          // example "a1,b2,c3".
          if (!videoIds.isEmpty()) {
            url = AppUtils.videosDetailUrl(TextUtils.join(",", videoIds));
            saveVideoDetails(repo, client, id, url);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Let's now update the sync state
        AppPrefs.setTypeSyncing(context, id, false);

      // If the type is channel or playlist, fetch using videos lists
      } else {

        // Returns failure when there are no stored sources to classify.
        final List<Source> sources = repo.getSources();
        if (sources == null || sources.isEmpty()) {
          return Result.failure();
        }
        final ArrayList<String> channelIds = new ArrayList<>();
        final ArrayList<String> playlistIds = new ArrayList<>();

        boolean isChannel;
        // Every id goes to both the channels and the playlists lookup; each answers only the ids
        // of its kind, so a source stored with the wrong type gets its kind back.
        for (Source currentSource : sources) {
          // Type 1 sources go to the channel list and every other type to the playlist list.
          isChannel = currentSource.type == 1;
          if (isChannel) {
            channelIds.add(currentSource.youtubeId);
          } else {
            playlistIds.add(currentSource.youtubeId);
          }
        }
        // When one list is empty the combined string starts or ends with a comma, for example "" +
        // "," + "p1" gives ",p1".
        final String channelIdList = TextUtils.join(",", channelIds);
        final String playlistIdList = TextUtils.join(",", playlistIds);
        // Fetch channels
        String url = AppUtils.channelsUrl(channelIdList + "," + playlistIdList);
        // Both calls return at once; their responses are handled on OkHttp's threads, possibly
        // after this worker has finished.
        enqueueRequest(context, repo, client, url);

        // Fetch playlists
        url = AppUtils.playlistsUrl(channelIdList + "," + playlistIdList);
        enqueueRequest(context, repo, client, url);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Reached only for exceptions not caught inside the branches, such as the application cast
      // or client setup failing.
      return Result.failure();
    }
    return Result.success();
  }

  /**
   * Sends a GET asynchronously and hands a response to saveItemTypes, closing its body afterwards
   * even if parsing throws; network failures are ignored.
   */
  public final void enqueueRequest(final Context context,
                                   final FeedRepository repo,
                                   OkHttpClient client,
                                   String url) {
    final Request.Builder request = new Request.Builder();
    final HttpUrl httpUrl = HttpUrl.parse(url);
    // An unparseable url throws here on the calling thread, before anything is queued.
    Objects.requireNonNull(httpUrl);
    request.url(httpUrl);
    final Call call = client.newCall(request.build());
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          saveItemTypes(YoutubeTypeSyncWorker.this, context, response, repo);
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // Always close
          try {
            response.body().close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * Synchronous call on the worker thread. Callers read the body with string(), which also closes
   * it, or close it on an error status.
   */
  public final Response executeRequest(OkHttpClient client, String url) throws IOException {
    final Request.Builder request = new Request.Builder();
    final HttpUrl httpUrl = HttpUrl.parse(url);
    Objects.requireNonNull(httpUrl);
    request.url(httpUrl);
    final Call call = client.newCall(request.build());
    return call.execute();
  }

  /**
   * Fetches one page of a channel or playlist listing and returns its video ids, updating the
   * stored page token for this id as a side effect. A failed request yields an empty list and
   * leaves the stored token unchanged.
   */
  public final List<String> fetchVideoIds(Context context,
                                          OkHttpClient client,
                                          int id,
                                          String url,
                                          boolean isChannel) throws IOException, JSONException {
    final ArrayList<String> videoIds = new ArrayList<>();
    String pageToken;
    final Response response = executeRequest(client, url);
    if (response.isSuccessful()) {
      final JSONObject rootObject = new JSONObject(response.body().string());
      // The stored token is read before it is overwritten, so it can be compared with the new one
      // below.
      final String storedPageToken = AppPrefs.getPageToken(context, id);
      // If there are more videos, this is what will be send on the next request
      if (!rootObject.isNull("nextPageToken")) {
        pageToken = rootObject.getString("nextPageToken");
        pageToken = pageToken.trim();

        // Store the pagetoken if different
        if (!storedPageToken.equalsIgnoreCase(pageToken)) {
          AppPrefs.savePageToken(context, id, pageToken);
        }
      } else {
        // With no next page the stored token is cleared, so a later load-more run builds no url.
        pageToken = "";
        AppPrefs.savePageToken(context, id, pageToken);
      }
      final JSONArray items = rootObject.getJSONArray("items");
      // For each video, obtain the videoId and put it on the list
      for (int index = 0; index < items.length(); index++) {
        try {
          final JSONObject currentObject = items.getJSONObject(index);
          // Channel results carry the video id under "id" and playlist results under
          // "contentDetails"; an item without it is skipped.
          final JSONObject resourceObject = currentObject.getJSONObject(isChannel ? "id" : "contentDetails");
          final String videoId = resourceObject.getString("videoId");
          videoIds.add(videoId);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      // On an error status the body is not read, so it is closed here.
      response.body().close();
    }
    return videoIds;
  }

  /**
   * Fetches details for a comma-joined list of video ids, builds a FeedItem for each, then inserts
   * items not yet stored for typeId and updates those already stored. Items missing id, snippet,
   * title, publishedAt, contentDetails or statistics are skipped.
   */
  public final void saveVideoDetails(FeedRepository repo,
                                     OkHttpClient client,
                                     int typeId,
                                     String url) throws IOException, JSONException {
    String title;
    String duration;
    String durationRaw;
    String publishedAtRaw;
    String channelName;
    String viewCount;
    final ArrayList<FeedItem> videoItems = new ArrayList<>();
    final Response response = executeRequest(client, url);
    if (response.isSuccessful()) {
      // Shared by every item of this response for formatting view counts.
      final DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
      final JSONObject root = new JSONObject(response.body().string());
      final JSONArray items = root.getJSONArray("items");
      for (int index = 0; index < items.length(); index++) {
        try {
          final JSONObject currentObject = items.getJSONObject(index);
          final String videoId = currentObject.getString("id");
          final JSONObject snippetObject = currentObject.getJSONObject("snippet");
          title = snippetObject.getString("title");
          publishedAtRaw = snippetObject.getString("publishedAt");
          final JSONObject contentDetailsObject = currentObject.getJSONObject("contentDetails");
          final JSONObject statisticsObject = currentObject.getJSONObject("statistics");
          viewCount = statisticsObject.getString("viewCount");
          final String thumbnail = AppUtils.thumbnailOf(snippetObject, videoId);
          // The raw date text is kept in the item alongside its parsed millisecond value.
          final long publishedAt = TimeUtils.parseMillis(publishedAtRaw, true);
          channelName = "";
          if (!snippetObject.isNull("channelTitle")) {
            channelName = snippetObject.getString("channelTitle");
          }
          duration = "";
          if (!contentDetailsObject.isNull("duration")) {
            durationRaw = contentDetailsObject.getString("duration");
            if (!TextUtils.isEmpty(durationRaw)) {
              duration = TimeUtils.formatDuration(durationRaw);
              // Drops one leading zero from the first field, so a formatted "05:30" becomes
              // "5:30"; "12:05" is left as it is.
              final String[] parts = TextUtils.split(duration, "\\:");
              String current = parts[0];
              if (current.startsWith("0")) {
                duration = duration.substring(1);
              }
            }
          }
          // If formatting fails the raw view count text is kept.
          if (!TextUtils.isEmpty(viewCount)) {
            try {
              viewCount = AppUtils.formatCount(decimalFormat, viewCount);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          final FeedItem item = new FeedItem(typeId, videoId, title, channelName,
              publishedAtRaw, publishedAt, duration, viewCount, thumbnail);
          videoItems.add(item);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      response.body().close();
    }
    // Each item is checked against rows with the same typeId and videoId, so the same video under
    // a different typeId is inserted separately.
    if (!videoItems.isEmpty()) {
      boolean videoExists;
      final ArrayList<FeedItem> toInsert = new ArrayList<>();
      final ArrayList<FeedItem> toUpdate = new ArrayList<>();
      for (FeedItem currentItem : videoItems) {
        try {
          videoExists = repo.database.feedDao().countByVideo(currentItem.typeId, currentItem.videoId) > 0;
        } catch (Exception e) {
          e.printStackTrace();
          // A failed count treats the video as new, so it goes to the insert list.
          videoExists = false;
        }
        if (!videoExists) {
          toInsert.add(currentItem);
        } else {
          // Keeps the stored id, category, video id and duration of the existing item
          final FeedItem existingItem = repo.database.feedDao().findByVideo(currentItem.typeId, currentItem.videoId);
          // Title, channel, dates, views and thumbnail come from the fresh response.
          currentItem = new FeedItem(existingItem.id, existingItem.typeId, existingItem.videoId, currentItem.title, currentItem.channel, currentItem.date, currentItem.dateMillis, existingItem.duration, currentItem.views, currentItem.thumbUrl);
          toUpdate.add(currentItem);
        }
      }
      if (!toInsert.isEmpty()) {
        repo.database.feedDao().insertAll(toInsert);
      }
      if (!toUpdate.isEmpty()) {
        repo.database.feedDao().updateAll(toUpdate);
      }
    }
  }
}
