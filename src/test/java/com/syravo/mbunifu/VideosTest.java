/*
 * Robolectric tests for the Videos pager, its video lists, the YouTube search screen and the
 * sources manager, all run against a local YoutubeServer that serves a JSON fixture. setUp stores
 * that server's URL as youtube_api_url in the remote_config preferences. It then waits for the
 * database's creation flag, so no test builds an activity before the database is ready. The
 * helpers build on each other: videos() inserts extra sources and opens the Videos item, page()
 * waits for a tab's fragment to have rows, and row() binds one row the way the list would. Results
 * arrive from background threads and WorkManager, so checks go through waitFor, which polls while
 * draining the main looper.
 */
package com.syravo.mbunifu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.work.WorkManager;

import app.entries.ui.ShareLinkDialogFragment;
import app.entries.ui.YoutubeVideosFragment;
import app.feeds.core.seed.model.Source;
import app.list.DraggableAdapter;
import app.list.VideoListAdapter;
import app.reader.core.ui.fragments.VideoPagerFragment;

import com.syravo.mbunifu.db.AppDatabase;
import com.syravo.mbunifu.ui.activities.MainActivity;
import com.syravo.mbunifu.ui.activities.YoutubeSearchActivity;
import com.syravo.mbunifu.ui.fragments.YoutubeSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import server.youtube.YoutubeServer;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Ids of the two seeded sources, shown as the first and second tabs; tests build the expected
     * share and open URLs from them, and check that deleting the second tab's source removes
     * HIGHLIGHTS from the database.
     */
    static final String NEWS = "UCexampleNewsChannel0001", HIGHLIGHTS = "PLexampleHighlightsPlaylist01";
    Context app;
    SharedPreferences prefs;
    AppDatabase db;
    YoutubeServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Written with commit, which returns only after the values are stored, so the activity
        // built later already sees the rater popup and start-up sync switched off and the terms
        // flag set.
        prefs.edit().putBoolean("is_popup_app_rater", false).putBoolean("sync_on_startup", false)
                .putBoolean("youtube_terms_and_privacy", true).commit();
        server = new YoutubeServer(new File("stubs/server/youtube/youtube.json"));
        // start() returns the server's base URL; storing it under youtube_api_url in the
        // remote_config file points the app's API calls at the fixture server.
        app.getSharedPreferences("remote_config", 0).edit().putString("youtube_api_url", server.start()).commit();
        db = ((MyApplication) app).getRepository().database;
        // Boolean.TRUE.equals treats a LiveData value that is still null as not yet created.
        waitFor(() -> Boolean.TRUE.equals(db.databaseCreated.getValue()));
    }

    @After
    public void tearDown() throws Exception {
        // Lets queued WorkManager jobs finish while the fixture server is still up.
        WorkManager.getInstance().awaitIdle();
        server.stop();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds of sleeping), idling the main looper
     * after each sleep so posted LiveData and adapter updates run; a condition still false after
     * that fails the test through the last assertTrue.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static <T> T off(Callable<T> work) throws Exception {
        // Runs work on a fresh single-thread executor and blocks on get(), which keeps database
        // calls off the main thread the test runs on; an exception thrown by work comes back
        // wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Main screen showing Videos, with the seeded sources and the given ones added. */
    VideoPagerFragment videos(Source... more) throws Exception {
        off(() -> {
            // With no arguments insertAll gets an empty list, leaving only the seeded sources.
            db.sourceDao().insertAll(Arrays.asList(more));
            return null;
        });
        // setup() takes the activity through create, start and resume so its fragments can be
        // added.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectNavigationItem(R.id.nav_videos);
        // Runs the posted fragment transaction so the Videos fragment can be found by its tag.
        shadowOf(getMainLooper()).idle();
        // Looked up under the tag "frag" followed by the menu item id.
        return (VideoPagerFragment) activity.getSupportFragmentManager().findFragmentByTag("frag" + R.id.nav_videos);
    }

    /**
     * Joins every tab title with a trailing '|': tabs News and Music give "News|Music|". A whole
     * tab row can then be compared in one equals. Each child of tabs must be a TextView.
     */
    static String tabs(VideoPagerFragment pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.tabs.getChildCount(); i++) {
            titles.append(((TextView) pager.tabs.getChildAt(i)).getText()).append('|');
        }
        return titles.toString();
    }

    static YoutubeVideosFragment page(VideoPagerFragment pager, int index) throws Exception {
        // sources fills in asynchronously, so the index must exist before it is selected.
        waitFor(() -> pager.sources.size() > index);
        pager.viewPager.setCurrentItem(index);
        // instantiateItem hands back the fragment for that position so the test can reach its
        // adapter and list.
        YoutubeVideosFragment page = (YoutubeVideosFragment) pager.viewPager.getAdapter().instantiateItem(pager.viewPager, index);
        // The adapter must exist and hold at least one row, so page() fails for a source with no
        // videos.
        waitFor(() -> page.adapter != null && page.adapter.getItemCount() > 0);
        return page;
    }

    /** Binds the row at position as the list does when it comes into view. */
    static VideoListAdapter.VideoViewHolder row(YoutubeVideosFragment page, int position) {
        // View type 0 with the real list as parent; binding a position also counts as that row
        // being shown, which the load-more checks rely on.
        VideoListAdapter.VideoViewHolder holder = page.adapter.onCreateViewHolder(page.videoList, 0);
        page.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void videosShowOneTabPerSourceWithTitlesAndKindsFromTheApi() throws Exception {
        // A playlist stored as a channel, and an id the API does not know.
        VideoPagerFragment pager = videos(new Source(0, "PLexampleMusicPlaylist02", "Music", 1, null),
                new Source(0, "UCunknownChannel0000", "Gone", 1, null));
        // The third tab shows the API's title "Best of Music Live" in place of the stored "Music",
        // while the id the API does not know keeps its stored title "Gone".
        waitFor(() -> tabs(pager).equals("News TV Daily|Weekly Highlights|Best of Music Live|Gone|"));
        assertEquals(4, pager.viewPager.getAdapter().getCount());
        assertEquals("Weekly Highlights", pager.viewPager.getAdapter().getPageTitle(1));
        // Inserted with type 1, the playlist's stored type is 0 once the API has been asked.
        assertEquals(0, off(() -> db.sourceDao().findByYoutubeId("PLexampleMusicPlaylist02")).type);
        assertEquals("Gone", off(() -> db.sourceDao().findByYoutubeId("UCunknownChannel0000")).title);

        // The unknown source's page stays empty and says so.
        pager.viewPager.setCurrentItem(3);
        YoutubeVideosFragment gone = (YoutubeVideosFragment) pager.viewPager.getAdapter().instantiateItem(pager.viewPager, 3);
        WorkManager.getInstance().awaitIdle();
        // The preference defaults to true, so a key not yet written counts as still syncing; the
        // wait ends only once it is written false.
        waitFor(() -> !prefs.getBoolean("type_syncing_4", true));
        shadowOf(getMainLooper()).idle();
        // No rows for the unknown id, and the list's empty view is shown instead.
        assertEquals(0, gone.adapter.getItemCount());
        assertEquals(View.VISIBLE, gone.videoList.emptyView.getVisibility());
        // Page 2, the playlist stored as a channel, reports isChannel 0.
        assertEquals(0, ((YoutubeVideosFragment) pager.viewPager.getAdapter().instantiateItem(pager.viewPager, 2)).isChannel);
    }

    @Test
    public void sourceListSyncsPagesRefreshesAndKeepsItsPosition() throws Exception {
        VideoPagerFragment pager = videos(new Source(0, "UCexampleMusicChannel0003", "Music", 1, null));
        YoutubeVideosFragment news = page(pager, 0);
        // The first page from the fixture holds 20 videos.
        waitFor(() -> news.adapter.getItemCount() == 20);
        VideoListAdapter.VideoViewHolder first = row(news, 0);
        assertEquals("Weekend review 2", first.titleView.getText().toString());
        assertEquals("News TV Daily", first.channelView.getText().toString());
        assertEquals("8:48", first.durationView.getText().toString());
        // The date line ends with the view count, formatted with grouping commas.
        assertTrue(first.dateView.getText().toString().endsWith("79,912 views"));

        // The end of the list loads the last page, after which nothing more is asked.
        row(news, 19);
        // getItem(24) must be non-null too, so the wait covers the row's data being loaded and not
        // only the count.
        waitFor(() -> news.adapter.getItemCount() == 25 && news.adapter.differ.getItem(24) != null);
        assertEquals("Morning briefing 1", row(news, 24).titleView.getText().toString());
        WorkManager.getInstance().awaitIdle();
        // Exactly one work under the load-more tag with suffix 1, even after row 24 was bound.
        assertEquals(1, WorkManager.getInstance().getWorkInfosByTagLiveData("tag_type_load_more_work1").getValue().size());

        // A playlist keeps its own order.
        YoutubeVideosFragment highlights = page(pager, 1);
        waitFor(() -> highlights.adapter.getItemCount() == 20);
        assertEquals("Derby highlights", row(highlights, 0).titleView.getText().toString());

        // Refresh empties the list and syncs the first page again.
        pager.viewPager.setCurrentItem(0);
        // Called directly rather than through a swipe gesture.
        news.onRefresh();
        waitFor(() -> news.adapter.getItemCount() == 20);

        // The position is stored when the page goes and restored when it comes back.
        news.videoList.scrollToPosition(7);
        // scrollToPosition takes effect only on layout, so the window is laid out before the page
        // is left.
        layout(pager.viewPager);
        // Moving two tabs away leaves page 0, which must save its first visible position, 7, under
        // scrolled_position1.
        pager.viewPager.setCurrentItem(2);
        assertEquals(7, prefs.getInt("scrolled_position1", 0));
        YoutubeVideosFragment again = page(pager, 0);
        layout(pager.viewPager);
        // Restoration happens on layout, so the check waits until the first attached child sits at
        // adapter position 7.
        waitFor(() -> again.videoList.getChildAdapterPosition(again.videoList.getChildAt(0)) == 7);
    }

    /**
     * Measures and lays out the whole window at exactly 480 by 800 pixels, so lists get a size and
     * attach their rows.
     */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void videoMenuSharesAndOpensTheSource() throws Exception {
        VideoPagerFragment pager = videos();
        page(pager, 0);
        MainActivity activity = (MainActivity) pager.getActivity();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        // The share dialog is added through a fragment transaction that does not run at once, so
        // the test waits for its tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("share") != null);
        ShareLinkDialogFragment share = (ShareLinkDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        // The first tab is the channel NEWS, so the share body is its channel URL.
        assertEquals("https://www.youtube.com/channel/" + NEWS, share.shareBody);
        assertTrue(share.shareSubject.contains("News TV"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_open_on_youtube));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // next start.
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.youtube", app.getPackage());
        // Page 0 is opened in the YouTube app package with a vnd.youtube channel URI.
        assertEquals("vnd.youtube://channel/" + NEWS, app.getDataString());

        // Without the YouTube app the playlist opens in the browser.
        page(pager, 1);
        String url = "https://www.youtube.com/playlist?list=" + HIGHLIGHTS;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "Browser";
        // Only the browser resolves the playlist URL. With checkActivities(true), Robolectric
        // throws ActivityNotFoundException for an intent nothing resolves, so the YouTube-package
        // intent fails and the next started intent is the plain URL.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_open_on_youtube));
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTapOnAVideoOpensItWithThePreferredPlayer() throws Exception {
        YoutubeVideosFragment news = page(videos(), 0);
        row(news, 0).itemView.performClick();
        Intent app = shadowOf(news.getActivity()).getNextStartedActivity();
        assertEquals("com.google.android.youtube", app.getPackage());
        // news025 is the video in row 0; by default its watch URL goes to the YouTube app package.
        assertEquals("https://www.youtube.com/watch?v=news025", app.getDataString());

        // Player "1" drops the package, leaving any app that handles the URL to open it.
        prefs.edit().putString("preferred_player", "1").commit();
        row(news, 0).itemView.performClick();
        Intent browser = shadowOf(news.getActivity()).getNextStartedActivity();
        assertNull(browser.getPackage());
        assertEquals("https://www.youtube.com/watch?v=news025", browser.getDataString());
    }

    @Test
    public void searchPagesChannelsAndPlayerChoiceIsStored() throws Exception {
        YoutubeSearchActivity activity = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        YoutubeSearchFragment search = (YoutubeSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("search");
        // Passing true submits the query rather than only setting the text.
        search.searchView.setQuery("news", true);
        waitFor(() -> search.searchAdapter.getItemCount() == 20);
        assertEquals("News TV Daily", search.searchAdapter.differ.getItem(0).title);
        // Reading the last loaded item, 19, through the differ asks for the next page, as a bound
        // row would; 23 in total means the fixture's last page adds 3.
        search.searchAdapter.differ.getItem(19);
        waitFor(() -> search.searchAdapter.getItemCount() == 23 && search.searchAdapter.differ.getItem(22) != null);
        assertEquals("Lagos Radio News", search.searchAdapter.differ.getItem(22).title);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_player));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the player dialog stores "1", the value that sends videos to the browser in
        // the tap test.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("1", prefs.getString("preferred_player", ""));
    }

    @Test
    public void sourcesManagerDeletesASourceAfterConfirmation() throws Exception {
        VideoPagerFragment pager = videos();
        // Two sources when none are added: the seeded ones.
        waitFor(() -> pager.sources.size() == 2);
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.menu_preference));
        // A throwaway FrameLayout serves as parent; row 1 is the second source.
        DraggableAdapter.ItemViewHolder row = pager.sourcesAdapter.onCreateViewHolder(new FrameLayout(app), 0);
        pager.sourcesAdapter.onBindViewHolder(row, 1);
        assertEquals("Weekly Highlights", row.titleView.getText().toString());
        // The click only asks for confirmation; the source is removed after the dialog's positive
        // button is pressed.
        row.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the pager's source list and the manager's adapter must shrink to 1.
        waitFor(() -> pager.sources.size() == 1 && pager.sourcesAdapter.getItemCount() == 1);
        assertNull(off(() -> db.sourceDao().findByYoutubeId(HIGHLIGHTS)));
    }
}
