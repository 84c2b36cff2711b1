/*
 * Robolectric UI tests that drive MainActivity, the entry list, the detail pager, the share
 * dialogs and deep links against the real database. Each test inserts entries with add, starts
 * activities, then polls with waitFor, because loading runs on background threads and results land
 * through the main looper. Setup turns off the rater popup and sync on startup and waits for the
 * database to be created. Remote config flags are written straight into the "remote_config"
 * preferences. The network test runs against a local FeedServer that serves stub files.
 */
package com.syravo.mbunifu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.entries.ui.EntryDetailFragment;
import app.entries.ui.EntryListFragment;
import app.entries.ui.EntryPagerFragment;
import app.entries.ui.ShareLinkDialogFragment;
import app.feeds.core.seed.model.ArticleItem;
import app.list.EntryListAdapter;

import com.feeds.app.entries.model.EntryCategory;
import com.syravo.mbunifu.db.AppDatabase;
import com.syravo.mbunifu.ui.activities.DeepLinkActivity;
import com.syravo.mbunifu.ui.activities.EntryDetailActivity;
import com.syravo.mbunifu.ui.activities.EntryDetailsActivity;
import com.syravo.mbunifu.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import server.feeds.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class EntriesTest {
    Context app;
    SharedPreferences prefs;
    AppDatabase db;
    /**
     * Fixed once per test instance, so add's ages and the relative dates shown on screen come from
     * the same clock.
     */
    long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the flags are in place before any activity reads them.
        prefs.edit().putBoolean("is_popup_app_rater", false).putBoolean("sync_on_startup", false).commit();
        db = ((MyApplication) app).getRepository().database;
        waitFor(() -> Boolean.TRUE.equals(db.databaseCreated.getValue()));
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 tries of 20 ms each, about three seconds. The final assertTrue turns a
        // timeout into a test failure.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Database work runs off the main thread, as in the app. */
    static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** An entry of feed 1 (category World) or 2 (Tech), minutes old. */
    int add(String title, int feed, int minutes) throws Exception {
        // The timestamp is now minus the age in milliseconds: 30 minutes gives now − 1 800 000.
        // The long literal keeps the product from overflowing int for large ages.
        ArticleItem a = new ArticleItem(0, feed, "g-" + title, title, "https://news.example.org/" + title,
                now - minutes * 60000L, null, "<p>About " + title + "</p>", null, null, null, null, 0);
        // Returns the new row id.
        return off(() -> db.videoDao().insertVideos(Collections.singletonList(a))).get(0).intValue();
    }

    ArticleItem entry(int id) throws Exception {
        return off(() -> db.entryDao().findEntry(id));
    }

    void remote(String key, String value) {
        // Mode 0 is MODE_PRIVATE. commit makes the value visible before the next step.
        app.getSharedPreferences("remote_config", 0).edit().putString(key, value).commit();
    }

    MainActivity start() {
        // setup() runs the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static EntryListFragment shown(MainActivity activity, int count) throws Exception {
        EntryListFragment list = activity.getCurrentFragment();
        // Waits for an exact count; a list that never reaches it fails through waitFor.
        waitFor(() -> list.entryAdapter.getItemCount() == count);
        return list;
    }

    static String title(EntryListFragment list, int position) {
        ArticleItem entry = list.getEntry(position);
        // getEntry can return null for a position that has no loaded entry.
        return entry == null ? null : entry.title;
    }

    /** The laid-out row of an entry, as the user sees it. */
    static EntryListAdapter.EntryViewHolder row(EntryListFragment list, int position) {
        View root = list.entryListView.getRootView();
        // Forces a full measure and layout at 480 by 2000, so the RecyclerView binds its rows
        // before the view holder is looked up.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        return (EntryListAdapter.EntryViewHolder) list.entryListView.findViewHolderForAdapterPosition(position);
    }

    static int columns(EntryListAdapter.EntryViewHolder row) {
        // The row's parent is taken to be a GridView; its column count tells the grid layout from
        // the compact one.
        return ((GridView) row.itemView.getParent()).getNumColumns();
    }

    static List<WorkInfo> work(String tag) {
        // The current value of the LiveData for the tag, read without observing it.
        return WorkManager.getInstance().getWorkInfosByTagLiveData(tag).getValue();
    }

    @Test
    public void listShowsCategoryEntriesInGridAndReloadsOnSettings() throws Exception {
        // Feed 1 has Budget, 30 minutes old, and Rain, 10 minutes old; feed 2 has Derby, 20
        // minutes old.
        add("Budget", 1, 30);
        int derby = add("Derby", 2, 20);
        int rain = add("Rain", 1, 10);
        // The checks below show Rain with a visible bookmark icon and Derby dropping out of the
        // unread-only list.
        off(() -> { db.entryDao().unmarkEntries(1, Collections.singletonList(rain));
            db.entryDao().markEntries(0, Collections.singletonList(derby)); return null; });
        MainActivity activity = start();

        EntryListFragment list = shown(activity, 3);
        // Newest first, so Rain, 10 minutes old, leads.
        assertEquals("Rain", title(list, 0));
        EntryListAdapter.EntryViewHolder top = row(list, 0);
        // The default layout shows two columns.
        assertEquals(2, columns(top));
        assertEquals("Rain", top.titleView.getText().toString());
        assertEquals("About Rain", top.descriptionView.getText().toString());
        assertEquals("10 minutes ago", top.dateView.getText().toString());
        assertEquals(View.VISIBLE, top.bookmarkIcon.getVisibility());
        assertEquals(View.GONE, row(list, 1).bookmarkIcon.getVisibility());
        assertEquals(View.GONE, list.emptyView.getVisibility());

        // Showing unread only hides Derby, leaving Rain and Budget.
        assertTrue(list.onOptionsItemSelected(new RoboMenuItem(R.id.action_toggle_unread)));
        waitFor(() -> list.entryAdapter.getItemCount() == 2 && "Rain".equals(title(list, 0)));
        // Sorting by date puts the oldest entry, Budget, first; the second toggle below restores
        // newest first.
        assertTrue(list.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_by_date)));
        waitFor(() -> "Budget".equals(title(list, 0)));
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_by_date));
        // Switching to the compact layout reloads the list with the compact item layout and a
        // single column.
        prefs.edit().putBoolean("compact_layout", true).commit();
        waitFor(() -> "Rain".equals(title(list, 0)));
        assertEquals(R.layout.list_item_entry_compact_media, list.entryAdapter.itemLayout);
        assertEquals(1, columns(row(list, 0)));

        // The Front page category has no entries: the empty view shows.
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
        EntryListFragment empty = shown(activity, 0);
        assertEquals(4, empty.categoryId);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
    }

    @Test
    public void refreshSyncsFeedsSearchFiltersAndMarkAllRead() throws Exception {
        // Serves the stub directory; start returns the base URL.
        FeedServer server = new FeedServer(new File("stubs/server/feeds"));
        String base = server.start();
        remote("feeds_api_url", base + "/wp-json/wp/v2");
        // Points feed 1 at the stub Atom feed, so a refresh downloads entries from it.
        off(() -> db.write("UPDATE tz SET url = ? WHERE id = 1", base + "/feeds/tech.atom"));
        add("Budget", 1, 30);
        MainActivity activity = start();
        EntryListFragment list = shown(activity, 1);

        // A pull-to-refresh enqueues exactly one work item tagged "tag_feed_refresh_work1".
        list.onRefresh();
        idle();
        assertEquals(1, work("tag_feed_refresh_work1").size());
        WorkManager.getInstance().awaitIdle();
        waitFor(() -> list.entryAdapter.getItemCount() > 1 && !list.refreshLayout.isRefreshing());
        // Kept to check at the end that the sync added entries beyond Budget.
        int synced = list.entryAdapter.getItemCount();
        assertTrue(list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh)));
        WorkManager.getInstance().awaitIdle();
        idle();
        assertEquals(WorkInfo.State.SUCCEEDED, work("tag_feed_refresh_work1").get(0).getState());

        // Local search: only matching entries, the query as subtitle.
        remote("is_feed_search_enabled", "false");
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Prepares the menu so the search item and its action view are in place.
        activity.onPrepareOptionsMenu(menu);
        android.widget.SearchView search = (android.widget.SearchView) menu.findItem(R.id.action_search).getActionView();
        // true submits the query, not just typing it.
        search.setQuery("budget", true);
        waitFor(() -> list.entryAdapter.getItemCount() == 1);
        assertEquals("Budget", title(list, 0));
        assertEquals("budget", activity.getSupportActionBar().bar.getSubtitle().toString());

        // Remote search runs as work and shows what it stored; the same query again starts nothing.
        remote("is_feed_search_enabled", "true");
        search.setQuery("football", true);
        WorkManager.getInstance().awaitIdle();
        waitFor(() -> list.entryAdapter.getItemCount() == 2 && title(list, 1) != null);
        assertTrue(title(list, 0) + title(list, 1), (title(list, 0) + title(list, 1)).contains("Football final set"));
        // A leading space is expected to count as the same query, so the tag still holds a single
        // work item.
        search.setQuery(" football", true);
        idle();
        assertEquals(1, work("tag_feed_search_work").size());
        // A post that holds the query in its body alone is listed too.
        search.setQuery("baobab", true);
        WorkManager.getInstance().awaitIdle();
        waitFor(() -> list.entryAdapter.getItemCount() == 1 && "Village savings groups grow".equals(title(list, 0)));

        // Marking all as read must leave no unread entry anywhere.
        assertTrue(list.onOptionsItemSelected(new RoboMenuItem(R.id.action_mark_all_as_read)));
        waitFor(() -> { try {
                return off(() -> db.entryDao().getUnreadIds().length) == 0;
            } catch (Exception e) { throw new RuntimeException(e); } });
        assertTrue(synced > 1);
        server.stop();
    }

    @Test
    public void markAllReadInACategoryLeavesOtherCategoriesUnread() throws Exception {
        int news = add("Budget", 1, 30);
        int sports = add("Derby", 2, 20);
        MainActivity activity = start();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        EntryListFragment list = shown(activity, 1);
        assertEquals(2, list.categoryId);

        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_mark_all_as_read));
        waitFor(() -> list.getEntry(0) != null && list.getEntry(0).unread == 0);
        assertEquals(0, entry(news).unread);
        assertEquals(1, entry(sports).unread);
    }

    @Test
    public void contextMenuTogglesBookmarkAndReadAndOpensBrowser() throws Exception {
        int id = add("Budget", 1, 5);
        MainActivity activity = start();
        EntryListFragment list = shown(activity, 1);

        // Each action needs a fresh long press, because the popup closes after one item.
        for (int item : new int[]{R.id.context_selection_toggle_favorite, R.id.context_selection_toggle_unread}) {
            row(list, 0).itemView.performLongClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        }
        waitFor(() -> list.getEntry(0).bookmarked == 1 && list.getEntry(0).unread == 0);
        row(list, 0).itemView.performLongClick();
        // Once bookmarked, the menu item offers un-bookmarking.
        assertEquals(app.getString(R.string.context_toggle_un_bookmark), ShadowPopupMenu.getLatestPopupMenu()
                .getMenu().findItem(R.id.context_selection_toggle_favorite).getTitle().toString());
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.context_selection_open_in_browser, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://news.example.org/Budget", open.getDataString());
        // Opening in the browser leaves the bookmark in place.
        assertEquals(1, entry(id).bookmarked);
    }

    @Test
    public void markOlderAsReadMarksOnlyOlderEntries() throws Exception {
        int older = add("Old", 1, 30);
        int otherFeed = add("Other", 2, 40);
        add("Pick", 1, 20);
        int newer = add("New", 1, 10);
        // Newest first, the order is New, Pick, Old, Other, so position 1 is Pick, 20 minutes old.
        EntryListFragment list = shown(start(), 4);
        row(list, 1).itemView.performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.context_selection_mark_older_read, 0);
        // Position 3 is Other, 40 minutes old and in feed 2, so older entries are marked across
        // feeds.
        waitFor(() -> list.getEntry(3) != null && list.getEntry(3).unread == 0);
        assertEquals(0, entry(older).unread);
        assertEquals(0, entry(otherFeed).unread);
        // New is younger than Pick and stays unread.
        assertEquals(1, entry(newer).unread);
    }

    @Test
    public void openingEntryShowsPagerSwipesResizesAndGoesBack() throws Exception {
        int budget = add("Budget", 1, 30);
        int derby = add("Derby", 2, 20);
        int rain = add("Rain", 1, 10);
        MainActivity activity = start();
        EntryListFragment list = shown(activity, 3);

        // Position 1 is Derby, between Rain and Budget.
        row(list, 1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryDetailsActivity.class.getName(), open.getComponent().getClassName());
        EntryDetailsActivity details = Robolectric.buildActivity(EntryDetailsActivity.class, open).setup().get();
        EntryPagerFragment pager = details.pagerFragment;
        waitFor(() -> pager.adapter.getCount() == 3 && page(pager).entry != null);
        // Building every page proves that building alone does not mark an entry read.
        for (int i = 0; i < 3; i++) {
            EntryDetailFragment built = (EntryDetailFragment) pager.adapter.instantiateItem(pager.pager, i);
            waitFor(() -> built.entry != null);
        }
        assertEquals(1, pager.pager.getCurrentItem());
        // The title shows the position as one-based page over the page count.
        assertEquals("2 / 3", details.getTitle().toString());
        assertEquals("Derby", ((TextView) page(pager).getView().findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(0, entry(derby).unread);
        // Only the entry on screen is read, not the pages built beside it.
        assertEquals(1, entry(rain).unread);
        assertEquals(1, entry(budget).unread);

        pager.pager.setCurrentItem(2);
        waitFor(() -> "Budget".equals(page(pager).entry == null ? null : page(pager).entry.title));
        waitFor(() -> { try { return entry(budget).unread == 0; } catch (Exception e) { throw new RuntimeException(e); } });
        assertEquals(1, entry(rain).unread);
        assertEquals("3 / 3", details.getTitle().toString());
        // Moving forward from the last page leaves the current item at 2.
        pager.moveToAdjacentEntry(true); // already the last one: stays
        assertEquals(2, pager.pager.getCurrentItem());

        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_font_size));
        // Font size item 4 is stored as "4" and shown at 20sp.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        assertEquals("4", prefs.getString("entry_detail_font_size", ""));
        waitFor(() -> page(pager).getView() != null && textSize(page(pager)) == TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 20, app.getResources().getDisplayMetrics()));

        // The up arrow returns to the main screen.
        assertTrue(shadowOf(details).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        details = Robolectric.buildActivity(EntryDetailsActivity.class, open).setup().get();
        // Going back finishes the pager without starting another activity.
        details.onBackPressed();
        assertTrue(details.isFinishing());
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        // With is_go_home set, going back opens MainActivity with a cleared task.
        Intent home = new Intent(app, EntryDetailActivity.class).putExtra("entry_id", derby).putExtra("is_go_home", true);
        EntryDetailActivity single = Robolectric.buildActivity(EntryDetailActivity.class, home).setup().get();
        idle();
        single.onBackPressed();
        Intent main = shadowOf(single).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    static EntryDetailFragment page(EntryPagerFragment pager) {
        // The fragment of the pager's current page.
        return (EntryDetailFragment) pager.adapter.instantiateItem(pager.pager, pager.pager.getCurrentItem());
    }

    static float textSize(EntryDetailFragment page) {
        return ((TextView) page.getView().findViewById(R.id.descriptionTextView)).getTextSize();
    }

    @Test
    public void shareDialogsShareToTargetsAndLongPressNamesThem() throws Exception {
        int id = add("Budget", 1, 5);
        Intent open = new Intent(app, EntryDetailActivity.class).putExtra("entry_id", id);
        EntryDetailActivity detail = Robolectric.buildActivity(EntryDetailActivity.class, open).setup().get();
        waitFor(() -> detail.detailFragment.entry != null);

        assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share)));
        idle();
        GridView grid = (GridView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        // The share grid has one cell per EntryCategory value, looked up by ordinal.
        assertEquals(EntryCategory.values().length, grid.getAdapter().getCount());
        int whatsapp = EntryCategory.WHATSAPP.ordinal();
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, whatsapp, whatsapp);
        // A long press names the target in a toast.
        assertEquals(app.getString(EntryCategory.WHATSAPP.titleRes), ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, whatsapp, whatsapp);
        Intent sent = shadowOf(detail).getNextStartedActivity();
        // Tapping WhatsApp sends the text to that package, with the entry's link in it.
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://news.example.org/Budget"));

        ShareLinkDialogFragment link = new ShareLinkDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("shareSubject", "Budget");
        args.putString("shareBody", "https://news.example.org/Budget");
        link.setArguments(args);
        link.show(detail.getSupportFragmentManager(), "link");
        idle();
        grid = (GridView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        int android = EntryCategory.ANDROID.ordinal();
        // The Android target opens a chooser; the shared text is the intent it wraps.
        grid.performItemClick(null, android, android);
        idle();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("https://links.example.org/"));
        // The text must start with the links host and contain no "link=" parameter.
        assertFalse(text.contains("link="));
    }

    @Test
    public void detailListsOtherEntriesOfItsFeedAndATapOpensOne() throws Exception {
        add("Old", 1, 30);
        int rain = add("Rain", 1, 10);
        add("Derby", 2, 5);
        int budget = add("Budget", 1, 20);
        EntryDetailActivity detail = Robolectric.buildActivity(EntryDetailActivity.class,
                new Intent(app, EntryDetailActivity.class).putExtra("entry_id", budget)).setup().get();
        android.view.ViewGroup others = detail.findViewById(R.id.otherEntriesList);
        // Budget's feed 1 also holds Rain and Old; Derby is in feed 2, so two rows show.
        waitFor(() -> others.getChildCount() == 2);
        // Rain, the newer of the two, comes first.
        assertEquals("Rain", ((TextView) others.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        others.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rain, next.getIntExtra("entry_id", 0));
        // Opening another entry replaces this screen instead of stacking on it.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void deepLinkOpensItsUrlOverHttpAndFailureOpensMainScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mbunifu://news.example.org/2026/budget"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The mbunifu scheme is rewritten to http; host and path stay unchanged.
        assertEquals("http://news.example.org/2026/budget", open.getDataString());
        assertTrue(activity.isFinishing());

        // An intent without data falls back to the main screen.
        DeepLinkActivity bare = Robolectric.buildActivity(DeepLinkActivity.class, new Intent()).setup().get();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bare.isFinishing());
    }

    @Test
    public void listWithAdsEnabledShowsTheEntries() throws Exception {
        remote("is_ads_enabled", "true");
        add("First", 1, 5);
        add("Second", 2, 6);
        EntryListFragment list = shown(start(), 2);
        // With ads on, the list's adapter is a MoPubRecyclerAdapter.
        assertTrue(list.entryListView.getAdapter() instanceof com.mopub.nativeads.MoPubRecyclerAdapter);
        // The wrapping adapter reports exactly the two entries.
        assertEquals(2, list.entryListView.getAdapter().getItemCount());
        assertEquals("First", row(list, 0).titleView.getText().toString());
    }
}
