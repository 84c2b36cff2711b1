/*
 * Integration tests of feed syncing. Each test starts a local FeedServer over a temp copy of the
 * feed files, points feeds_api_url at it and replaces the tz table with four channels. It then
 * triggers a refresh through FeedViewModel, a MainActivity start, WorkManager's periodic worker or
 * the JobManager job, and counts the stored rows in entries. bg runs database calls on a separate
 * thread and blocks for the result; idle sleeps and then drains the main looper. Some tests
 * rewrite the copied feed files between runs to check how changed, moved or new items are stored.
 */
package com.syravo.mbunifu;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkManager;

import app.entries.ui.EntryListFragment;
import app.feeds.core.seed.model.Channel;
import app.feeds.seed.FeedRepository;
import app.sync2.FeedViewModel;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.syravo.mbunifu.db.AppDatabase;
import com.syravo.mbunifu.service.FeedPeriodicSyncWorker;
import com.syravo.mbunifu.ui.activities.MainActivity;
import com.syravo.mbunifu.ui.activities.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import server.feeds.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    MyApplication app;
    FeedRepository repo;
    AppDatabase db;
    SharedPreferences prefs;
    FeedServer server;
    /**
     * Temp directory the server reads; tests rewrite files in it between sync runs.
     */
    File dir;

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        repo = app.getRepository();
        db = repo.database;
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Waits up to 300 rounds of 10 ms (about 3 s) for databaseCreated to hold a value before
        // any table is touched.
        for (int i = 0; i < 300 && db.databaseCreated.getValue() == null; i++) {
            idle(10);
        }
        // The server reads a copy of the data files, so a test may change a feed.
        dir = Files.createTempDirectory("feeds").toFile();
        for (String name : new String[]{"world.rss", "tech.atom", "front.html", "posts.json"}) {
            Files.copy(Paths.get("stubs/server/feeds", name), new File(dir, name).toPath());
        }
        server = new FeedServer(dir);
        // start returns the server's base URL, which is used for the API setting and the channel
        // URLs below.
        String base = server.start();
        app.getSharedPreferences("remote_config", 0).edit().putString("feeds_api_url", base + "/wp-json/wp/v2").commit();
        // Two feeds of category 2 (world.rss in pages of 3); in category 3 one the server does not
        // have (404) and an HTML page.
        bg(() -> {
            // Clearing tz first means only the four channels inserted here exist, whatever the app
            // seeded.
            db.write("DELETE FROM tz");
            db.channelDao().insertAll(asList(channel(1, 2, base + "/feeds/world.rss?per_page=3"),
                    channel(2, 2, base + "/feeds/tech.atom"), channel(3, 3, base + "/feeds/gone.rss"),
                    channel(4, 3, base + "/feeds/front.html")));
            return null;
        });
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static Channel channel(int id, int categoryId, String url) {
        Channel channel = new Channel();
        channel.id = id;
        channel.categoryId = categoryId;
        channel.title = "Feed " + id;
        channel.url = url;
        return channel;
    }

    static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the call on a new single worker thread and blocks until it returns; an exception from
     * the call comes back wrapped in ExecutionException.
     */
    static <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    int count(String where) throws Exception {
        // where is appended as-is, so it must start with a space or be empty, e.g. " WHERE feed_id
        // = 1".
        return bg(() -> (int) db.number("SELECT COUNT(*) FROM entries" + where));
    }

    List<Notification> notifications() {
        // Every notification Robolectric recorded for the app's NotificationManager.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void categoryRefreshStoresEntriesOnceAndUpdatesChangedOnes() throws Exception {
        FeedViewModel model = new FeedViewModel(app);
        // Category 2 covers channels 1 and 2; awaitIdle waits until the refresh work has finished.
        model.scheduleFeedRefresh(2);
        WorkManager.getInstance().awaitIdle();
        // world.rss: 4 of its 5 items (one has no link) over two pages; tech.atom: 3 entries.
        assertEquals(4, count(" WHERE feed_id = 1"));
        assertEquals(3, count(" WHERE feed_id = 2"));
        assertEquals(7, count(""));
        assertTrue(prefs.getBoolean("is_category_refreshed_2", false));
        model.scheduleFeedRefresh(3);
        WorkManager.getInstance().awaitIdle();
        // Category 3 holds the 404 feed and the HTML page; only the HTML channel's rows are
        // counted here: 2.
        assertEquals(2, count(" WHERE feed_id = 4"));
        assertTrue(prefs.getBoolean("is_category_refreshed_3", false));

        Path world = new File(dir, "world.rss").toPath();
        // Only one title changes in the copy that the server reads.
        Files.write(world, new String(Files.readAllBytes(world), UTF_8)
                .replace("Rains return to the coast", "Rains return to the whole coast").getBytes(UTF_8));
        model.scheduleFeedRefresh(2);
        WorkManager.getInstance().awaitIdle();
        // 9 = 7 from category 2 plus 2 from category 3; the edited item updates its row instead of
        // adding one, and looking it up by feed 1 and link returns the new title.
        assertEquals(9, count(""));
        assertEquals("Rains return to the whole coast",
                bg(() -> repo.findVideo(1, "https://news.example.org/world/rains-return")).title);
    }

    @Test
    public void eachStartRefreshesTheLatestPageOnce() throws Exception {
        // A start refreshes every feed once: 7 + 2 = 9 entries, as in the category test.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        WorkManager.getInstance().awaitIdle();
        assertEquals(9, count(""));
        Path world = new File(dir, "world.rss").toPath();
        // A new flood item is placed ahead of the rains item in the copy.
        Files.write(world, new String(Files.readAllBytes(world), UTF_8).replace("<item>\n<title>Rains",
                "<item><title>Flood warning</title><link>https://news.example.org/world/flood</link></item>\n<item>\n<title>Rains").getBytes(UTF_8));
        // Back on the page in the same run: no refresh.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        WorkManager.getInstance().awaitIdle();
        assertEquals(9, count(""));
        // The next start of the app refreshes it again.
        app.onCreate();
        db = app.getRepository().database;
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        WorkManager.getInstance().awaitIdle();
        // 10 = the earlier 9 plus the flood item.
        assertEquals(10, count(""));
    }

    @Test
    public void aPlainStartSchedulesThePeriodicSyncOnTheChosenScheduler() throws Exception {
        // By default the periodic sync runs as WorkManager work, and no Android-Job request
        // exists.
        assertEquals(androidx.work.ListenableWorker.Result.SUCCESS,
                WorkManager.getInstance().runPeriodicNow(FeedPeriodicSyncWorker.WORK_NAME));
        assertTrue(JobManager.instance().getAllJobRequestsForTag("TAG_PERIODIC_JOB").isEmpty());
        app.getSharedPreferences("remote_config", 0).edit().putString("is_use_android_job", "true").commit();
        app.onCreate();
        // With is_use_android_job set, a new onCreate schedules exactly one request under
        // TAG_PERIODIC_JOB.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("TAG_PERIODIC_JOB").size());
    }

    @Test
    public void postsApiFeedIsStoredWithTheWordPressKey() throws Exception {
        // is_wordpress_json reads the channel as the posts API; the URL is feeds_api_url plus
        // "/posts" on the same server.
        app.getSharedPreferences("remote_config", 0).edit().putString("is_wordpress_json", "true").commit();
        String posts = app.getSharedPreferences("remote_config", 0).getString("feeds_api_url", "") + "/posts";
        bg(() -> {
            db.channelDao().insertAll(asList(channel(5, 4, posts)));
            return null;
        });
        new FeedViewModel(app).scheduleFeedRefresh(4);
        WorkManager.getInstance().awaitIdle();
        assertEquals(5, count(" WHERE feed_id = 5"));
    }

    @Test
    public void remoteSearchStoresMatchesAndTheListShowsThem() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        WorkManager.getInstance().awaitIdle();
        // The start refreshed every feed once.
        assertEquals(9, count(""));
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Football", true);
        WorkManager.getInstance().awaitIdle();
        assertEquals(2, count(" WHERE title LIKE '%football%'"));
        EntryListFragment list = null;
        // The All items fragment keeps several EntryListFragment pages in its child manager; the
        // one whose searchQuery is "Football" shows the results.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("frag" + R.id.nav_all_items)
                .getChildFragmentManager().getFragments()) {
            if ("Football".equals(((EntryListFragment) f).searchQuery)) {
                list = (EntryListFragment) f;
            }
        }
        // Polls up to 300 rounds of 10 ms until the adapter shows both matches.
        for (int i = 0; i < 300 && list.entryAdapter.getItemCount() != 2; i++) {
            idle(10);
        }
        assertEquals(2, list.entryAdapter.getItemCount());
        assertEquals("New coach for the national football team", list.entryAdapter.differ.getItem(0).title);
    }

    @Test
    public void periodicJobFetchesEveryFeedTrimsAndNotifies() throws Exception {
        app.getSharedPreferences("remote_config", 0).edit().putString("is_use_android_job", "true").commit();
        // item_limit caps the stored entries at 4.
        prefs.edit().putString("item_limit", "4").commit();
        // Opening Settings and then changing the interval schedules the job: exactly one request
        // is expected afterwards.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        prefs.edit().putString("sync_interval_minutes", "30").commit();
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("TAG_PERIODIC_JOB").size());

        assertEquals(Job.Result.SUCCESS, JobManager.instance().runNow("TAG_PERIODIC_JOB"));
        // The job reads each feed's first page: 7 entries came in, the 4 newest stay.
        assertEquals(4, count(""));
        // The mobile-money entry is not among the 4 kept.
        assertEquals(0, count(" WHERE url = 'https://news.example.org/tech/mobile-money'"));
        Notification note = notifications().get(0);
        // The notification goes to channel new_articles, its title counts the 4 kept entries, and
        // its content intent opens MainActivity.
        assertEquals("new_articles", note.getChannelId());
        assertEquals("4 new articles", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void periodicSyncStoresNewEntriesWhenAnotherMatchesOnlyByGuid() throws Exception {
        JobManager.instance().runNow("TAG_PERIODIC_JOB");
        assertEquals(7, count(""));
        // The site moved the rains article (same guid, new link) and posted a new one above it.
        Path world = new File(dir, "world.rss").toPath();
        Files.write(world, new String(Files.readAllBytes(world), UTF_8)
                .replace("world/rains-return<", "world/rains-return-moved<")
                .replace("<item>\n<title>Rains", "<item><title>Flood warning</title><link>https://news.example.org/world/flood</link>"
                        + "<pubDate>Wed, 16 Dec 2026 06:00:00 +0000</pubDate></item>\n<item>\n<title>Rains").getBytes(UTF_8));
        // On the second run the moved item matches its stored row only by guid ?p=101, and the new
        // flood item above it is still stored; each appears exactly once.
        assertEquals(Job.Result.SUCCESS, JobManager.instance().runNow("TAG_PERIODIC_JOB"));
        assertEquals(1, count(" WHERE url = 'https://news.example.org/world/flood'"));
        assertEquals(1, count(" WHERE guid = 'https://news.example.org/?p=101'"));
    }

    @Test
    public void periodicWorkerSyncsAndDisabledSyncDoesNothing() throws Exception {
        Robolectric.buildActivity(SettingsActivity.class).setup();
        prefs.edit().putString("sync_interval_minutes", "30").commit();
        // The worker stores all 7 first-page entries and posts one "7 new articles" notification.
        assertEquals(androidx.work.ListenableWorker.Result.SUCCESS,
                WorkManager.getInstance().runPeriodicNow(FeedPeriodicSyncWorker.WORK_NAME));
        assertEquals(7, count(""));
        assertEquals("7 new articles", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // Entries and notifications are cleared so the disabled run can be checked from empty.
        bg(() -> db.write("DELETE FROM entries"));
        app.getSystemService(NotificationManager.class).cancelAll();
        prefs.edit().putString("synchronization", "SYNC_DISABLE").commit();
        // With SYNC_DISABLE, the worker run returns null, the job reports FAILURE, and nothing is
        // stored or notified.
        assertNull(WorkManager.getInstance().runPeriodicNow(FeedPeriodicSyncWorker.WORK_NAME));
        assertEquals(Job.Result.FAILURE, JobManager.instance().runNow("TAG_PERIODIC_JOB"));
        assertEquals(0, count(""));
        assertTrue(notifications().isEmpty());
    }
}
