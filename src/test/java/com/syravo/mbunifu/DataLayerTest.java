/*
 * Robolectric tests of the data layer against the app's real database and repository. They cover
 * seeding from the bundled asset on first start, no reseeding on a later start, dropping a
 * malformed asset entirely, and the DAO and repository queries that sync and the entry list rely
 * on. Setup waits until databaseCreated has a value. Every database call goes through bg, off the
 * main thread.
 */
package com.syravo.mbunifu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;

import app.feeds.core.seed.model.ArticleItem;
import app.feeds.seed.AppExecutors;
import app.feeds.seed.FeedRepository;
import app.feeds.seed.FeedSeeder;
import app.feeds.seed.dao.EntryDao;

import com.syravo.mbunifu.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The running test application, whose getRepository supplies repo and its database.
     */
    MyApplication app;
    FeedRepository repo;
    AppDatabase db;

    @Before
    public void start() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        repo = app.getRepository();
        db = repo.database;
        // Polls at most 300 times, about 10 ms each, so roughly three seconds, and stops as soon
        // as databaseCreated is set. A timeout is not asserted here; the tests' own assertions
        // catch it.
        for (int i = 0; i < 300 && db.databaseCreated.getValue() == null; i++) {
            idle(10);
        }
    }

    /**
     * The sleep lets background threads progress, then idling the main looper delivers what they
     * posted to it, such as LiveData values.
     */
    static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The database refuses the main thread, as in the app. */
    static <T> T bg(Callable<T> call) throws Exception {
        // get() blocks until the callable finishes and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    int count(String table) throws Exception {
        return bg(() -> (int) db.number("SELECT COUNT(*) FROM " + table));
    }

    @Test
    public void firstStartSeedsTheAsset() throws Exception {
        // Boolean.TRUE shows that this run created the database, which is when the asset is
        // seeded.
        assertEquals(Boolean.TRUE, db.databaseCreated.getValue());
        assertEquals("Latest", bg(() -> db.categoryDao().getById(1).title));
        assertEquals(4, count("category"));
        assertEquals(3, bg(repo::getChannels).size());
        assertEquals("PLexampleHighlightsPlaylist01", bg(repo::getSources).get(1).youtubeId);
    }

    @Test
    public void secondStartDoesNotSeedAgain() throws Exception {
        // Removing category 4 makes a reseed visible: the count would go back to 4.
        bg(() -> db.write("DELETE FROM category WHERE id = 4"));
        // Calling onCreate again makes the application build a new repository with a new database
        // instance.
        app.onCreate();
        AppDatabase again = app.getRepository().database;
        // Gives any seeding work started by the new instance 300 ms to finish.
        idle(300);
        assertNotSame(db, again);
        // null means the second instance opened the existing database instead of creating it.
        assertNull(again.databaseCreated.getValue());
        db = again;
        assertEquals(3, count("category"));
    }

    @Test
    public void malformedAssetSeedsNothing() throws Exception {
        // Tables are emptied first, so the final count reflects only what this seeder inserts. The
        // write results are summed only to give the callable a return value.
        bg(() -> db.write("DELETE FROM category") + db.write("DELETE FROM tz") + db.write("DELETE FROM sources"));
        // Categories parse, the channel lacks its url: the whole seed must be dropped.
        File apk = new File(app.getCacheDir(), "bad.apk");
        // The zip holds an assets/ entry, which AssetManager serves as an asset once the zip is
        // added as an asset path.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/default_feeds.json"));
            out.write(("{\"categories\":[{\"id\":1,\"title\":\"A\"}],\"channels\":[{\"id\":1,"
                    + "\"category_id\":1,\"title\":\"B\"}],\"sources\":[]}").getBytes());
        }
        // addAssetPath is not public API, so it is reached by reflection.
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // Only getAssets is overridden; everything else comes from the application context.
        Context bad = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        bg(() -> {
            // run() executes on the bg thread, so the seed has finished before the counts are
            // taken.
            new FeedSeeder(bad, new AppExecutors()).run();
            return null;
        });
        // The three counts are summed, so a single row in any of the tables fails the test.
        assertEquals(0, count("category") + count("tz") + count("sources"));
    }

    @Test
    public void repositoryServesSyncAndList() throws Exception {
        ArticleItem a = new ArticleItem(0, 1, "g1", "One", "l1", 1000, "u1", "s1", "i1", null, null, null, 0);
        ArticleItem b = new ArticleItem(0, 2, "g2", "Two", "l2", 2000, "u2", "s2", null, null, null, null, 0);
        List<Long> ids = bg(() -> db.videoDao().insertVideos(asList(a, b)));
        // Row ids returned by insertVideos, in the order of the inserted list.
        int first = ids.get(0).intValue(), second = ids.get(1).intValue();
        assertEquals(2, bg(() -> db.videoDao().findByRowIds(ids)).size());
        // The sync's duplicate checks: by url, then by guid.
        assertEquals(1, (int) bg(() -> repo.countVideos(1, "u1")));
        assertEquals(0, (int) bg(() -> repo.countVideos(1, "u2")));
        // Returns 1, the single row whose guid "g1" matched in feed 1.
        assertEquals(1, (int) bg(() -> repo.updateTimestamp(1, "g1", 5000)));
        assertEquals(5000, bg(() -> repo.findVideo(1, "u1")).timestamp);
        // The list: feed 1 is in category 2 (seeded); marking read moves it out of the unread list.
        EntryDao entries = db.entryDao();
        // Only the feed-1 entry is in category 2.
        assertArrayEquals(new int[]{first}, bg(() -> entries.getIdsByCategory(2)));
        bg(() -> {
            entries.markEntries(0, asList(first));
            return null;
        });
        // Only the second entry is still unread after the first was marked.
        assertArrayEquals(new int[]{second}, bg(entries::getUnreadIdsReversed));
        // The first page, taken straight from the DataSource factory, holds "Two" first, with "s2"
        // in its description.
        List<ArticleItem> page = bg(() -> entries.all().create().loadRange(0, 10));
        assertEquals("Two", page.get(0).title);
        assertEquals("s2", page.get(0).description);
        // The same article from another feed takes the read state of its guid.
        ArticleItem copy = new ArticleItem(0, 2, "g1", "One", "l1", 1000, "u3", null, null, null, null, null, 0);
        bg(() -> db.videoDao().insertVideos(asList(copy)));
        bg(() -> {
            repo.appendStrings(0, repo.getKeys());
            return null;
        });
        // The copy with guid "g1" counts as read too, so the second entry is still the only unread
        // one.
        assertArrayEquals(new int[]{second}, bg(entries::getUnreadIds));
        // getEntry returns the guid of the given row.
        assertEquals("g1", bg(() -> entries.getEntry(first)));
    }
}
