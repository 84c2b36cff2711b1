/*
 * Robolectric tests of the main screen: each test seeds preferences and the "remote_config"
 * preferences file, launches MainActivity, drives the navigation drawer, toolbar, dialogs and back
 * button, and then checks fragments by tag, toolbar titles and started intents. setUp fills app
 * and prefs before every test, and the helpers below read them. remote must run before start(),
 * because the activity is built from whatever the file holds at that moment. After each click or
 * start, idle drains the main looper so that posted work, such as fragment transactions, has
 * finished before anything is asserted.
 */
package com.syravo.mbunifu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.entries.ui.EntryListFragment;
import app.reader.core.ui.fragments.AllEntriesFragment;
import app.reader.core.ui.fragments.ThemeDialogFragment;
import app.reader.core.ui.fragments.VideoPagerFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.syravo.mbunifu.db.AppDatabase;
import com.syravo.mbunifu.service.FeedPeriodicSyncWorker;
import com.syravo.mbunifu.ui.activities.AboutActivity;
import com.syravo.mbunifu.ui.activities.MainActivity;
import com.syravo.mbunifu.ui.activities.RadioPlayerActivity;
import com.syravo.mbunifu.ui.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Application context and its default preferences, reassigned in setUp before each test.
     */
    Context app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The default preferences hold the app flags read at start; commit writes synchronously,
        // so the values are in place before any test builds an activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The rate prompt has its own test; elsewhere it would sit over every screen.
        // No startup sync either: these jobs need no feed server.
        prefs.edit().putBoolean("is_popup_app_rater", false).putBoolean("sync_on_startup", false).commit();
    }

    /**
     * Writes one key to the "remote_config" file with a synchronous commit; tests call it before
     * start() so the activity sees the value when it is created.
     */
    void remote(String key, String value) {
        app.getSharedPreferences("remote_config", 0).edit().putString(key, value).commit();
    }

    /**
     * Runs every task queued on the main looper; clicks and starts queue work such as fragment
     * transactions instead of running it at once.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards lets
     * content fragments committed during startup attach before tests look them up by tag.
     */
    MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens the drawer and taps the row showing the item's title. */
    static void tap(MainActivity activity, int itemId) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        CharSequence title = nav.getMenu().findItem(itemId).getTitle();
        // The first child of the NavigationView holds the menu rows; each TextView row's text is
        // compared with the item's title, and the first match is clicked.
        ViewGroup rows = (ViewGroup) nav.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && title.equals(((TextView) row).getText())) {
                row.performClick();
                idle();
                return;
            }
        }
        // Reached only when no TextView row carries the title, so a test that taps a missing or
        // hidden item fails here with its name.
        fail("no drawer row " + title);
    }

    /**
     * Pops the next intent the activity started; each call consumes one, so it is read right after
     * the action that fired it.
     */
    static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static CharSequence title(MainActivity activity) {
        return activity.getSupportActionBar().bar.getTitle();
    }

    /**
     * Content fragments are tagged "frag" plus the menu item id, e.g. "frag" + R.id.nav_bookmarks;
     * null means that item's content is not attached.
     */
    static Fragment content(MainActivity activity, int itemId) {
        return activity.getSupportFragmentManager().findFragmentByTag("frag" + itemId);
    }

    /**
     * The cast throws ClassCastException if the latest dialog is not an AlertDialog.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsToolbarDrawerHeaderAndRestoresLastContent() {
        // Set before start so the header title, radio item and website item are built from these
        // values.
        remote("app_title", "Habari Leo");
        remote("is_enable_online_radio", "true");
        remote("website_url", "https://news.example.org");
        remote("facebook_url", "");
        MainActivity activity = start();

        assertNotNull(activity.actionBar);
        // Exactly one listener is on the drawer after startup.
        assertEquals(1, ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).mListeners.size());
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Habari Leo", ((TextView) header.findViewById(R.id.header_title)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.appIcon).getVisibility());
        assertNotNull(((ImageView) header.findViewById(R.id.header_image)).getDrawable());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_online_radio).isVisible());
        assertTrue(nav.getMenu().findItem(R.id.nav_web).isVisible());
        // An empty value hides its item.
        assertFalse(nav.getMenu().findItem(R.id.nav_social_facebook).isVisible());
        // contact_emails is never set in this test, so the email item is hidden too.
        assertFalse(nav.getMenu().findItem(R.id.nav_contact_email).isVisible());

        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search)
                .getActionView() instanceof SearchView);

        // All items at first
        Fragment all = content(activity, R.id.nav_all_items);
        assertTrue(all instanceof AllEntriesFragment);
        // All items is AllEntriesFragment with position 1 in its arguments; bookmarks below use
        // the same class with position 2.
        assertEquals(1, all.getArguments().getInt("position"));
        assertTrue(nav.getMenu().findItem(R.id.nav_all_items).isChecked());
        // With All items selected, the toolbar shows the remote app_title, not a section name.
        assertEquals("Habari Leo", title(activity).toString());

        // The last chosen content comes back on the next start.
        tap(activity, R.id.nav_bookmarks);
        // A second activity in the same test reads the choice stored by the tap above.
        MainActivity again = start();
        assertTrue(content(again, R.id.nav_bookmarks) instanceof AllEntriesFragment);
        assertEquals(2, content(again, R.id.nav_bookmarks).getArguments().getInt("position"));
    }

    @Test
    public void drawerContentItemsSwapContentAndTitle() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        tap(activity, R.id.nav_bookmarks);
        // Tapping a content item also closes the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(content(activity, R.id.nav_bookmarks) instanceof AllEntriesFragment);
        // The previous content fragment is removed, not kept alongside the new one.
        assertNull(content(activity, R.id.nav_all_items));
        assertEquals("Bookmarks", title(activity).toString());

        tap(activity, R.id.nav_videos);
        assertTrue(content(activity, R.id.nav_videos) instanceof VideoPagerFragment);
        assertEquals("Videos", title(activity).toString());

        tap(activity, R.id.nav_all_items);
        assertTrue(content(activity, R.id.nav_all_items) instanceof AllEntriesFragment);
        // No app_title is set in this test, so back on All items the title falls back to the
        // app_name resource.
        assertEquals(app.getString(R.string.app_name), title(activity).toString());
    }

    @Test
    public void drawerLinksOpenTheirUrl() {
        remote("website_url", "https://news.example.org");
        remote("twitter_url", "https://twitter.com/mbunifu");
        remote("youtube_url", "https://www.youtube.com/channel/UCmbunifu");
        MainActivity activity = start();

        tap(activity, R.id.nav_web);
        Intent web = next(activity);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://news.example.org", web.getDataString());

        tap(activity, R.id.nav_social_twitter);
        assertEquals("https://twitter.com/mbunifu", next(activity).getDataString());

        tap(activity, R.id.nav_social_youtube);
        // Only the channel id is checked, so the test does not depend on the exact URL built for
        // YouTube.
        assertTrue(next(activity).getDataString().contains("UCmbunifu"));
    }

    @Test
    public void drawerEmailAndPhoneOpenAListThenMailOrDial() {
        // Values are ';'-separated lists; in "0712 345 678 - Airtel" the part after " - " is
        // dropped from the dialed number, giving "tel:0712 345 678".
        remote("contact_emails", "news@example.org;ads@example.org");
        remote("client_phone", "0712 345 678 - Airtel;0755 111 222");
        MainActivity activity = start();

        tap(activity, R.id.nav_contact_email);
        AlertDialog emails = latestDialog();
        assertEquals(2, emails.getListView().getAdapter().getCount());
        shadowOf(emails).clickOnItem(1);
        Intent mail = next(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:ads@example.org", mail.getDataString());

        tap(activity, R.id.nav_contact_phone);
        shadowOf(latestDialog()).clickOnItem(0);
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0712 345 678", dial.getDataString());
    }

    @Test
    public void styleOpensThemeDialogAndANewThemeRecreatesTheScreen() {
        // A controller is kept instead of calling start(), so controller.get() can return the
        // activity after the theme change recreates it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tap(controller.get(), R.id.nav_style);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("theme") instanceof ThemeDialogFragment);

        // Row 1 stores "1" under theme_app, and the recreated activity then runs with
        // AppTheme_Dark.
        shadowOf(latestDialog()).clickOnItem(1);
        idle();
        assertEquals("1", prefs.getString("theme_app", "0"));
        MainActivity recreated = controller.get();
        assertEquals(R.style.AppTheme_Dark, (int) shadowOf(recreated).callGetThemeResId());
    }

    @Test
    public void drawerActionItemsOpenTheirScreens() {
        remote("is_enable_online_radio", "true");
        MainActivity activity = start();

        tap(activity, R.id.nav_info);
        Intent about = next(activity);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Building the About screen from the very intent that was fired checks that this intent is
        // enough to start it.
        Robolectric.buildActivity(AboutActivity.class, about).setup();

        tap(activity, R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());

        tap(activity, R.id.nav_rate_app);
        // The rate item opens the store page for this package id.
        assertEquals("market://details?id=com.syravo.mbunifu", next(activity).getDataString());

        tap(activity, R.id.nav_share_app);
        // Share adds a fragment tagged appInviteFragment instead of starting an activity.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("appInviteFragment"));

        tap(activity, R.id.nav_online_radio);
        Intent radio = next(activity);
        assertEquals(RadioPlayerActivity.class.getName(), radio.getComponent().getClassName());
        Robolectric.buildActivity(RadioPlayerActivity.class, radio).setup();
    }

    /**
     * Back works in stages: an open drawer closes; other content returns to All items; an active
     * search query is cleared and the pages rebuilt; only then does back finish the activity.
     */
    @Test
    public void backClosesDrawerThenReturnsToAllItemsThenClearsSearchThenLeaves() {
        remote("is_feed_search_enabled", "false");
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        tap(activity, R.id.nav_videos);
        drawer.openDrawer(GravityCompat.START);
        activity.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNotNull(content(activity, R.id.nav_videos));

        activity.onBackPressed();
        idle();
        assertTrue(content(activity, R.id.nav_all_items) instanceof AllEntriesFragment);

        // The list is held so its searchQuery can be checked after back clears it.
        EntryListFragment list = activity.getCurrentFragment();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("uchumi", true);
        idle();
        assertEquals("uchumi", list.searchQuery);
        activity.onBackPressed();
        idle();
        assertEquals("", list.searchQuery);
        assertFalse(activity.isFinishing());
        // The pages were rebuilt.
        assertTrue(activity.getCurrentFragment() != list);

        // With no drawer, other content or query left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarTapScrollsTheCurrentListToTop() throws Exception {
        // Forty rows go straight into the entries table so the list is long enough to scroll;
        // invalidate follows the raw inserts, which do not pass through the DAO.
        AppDatabase db = ((MyApplication) app).getRepository().database;
        for (int i = 0; i < 40; i++) {
            db.getDatabase().execSQL("INSERT INTO entries (feed_id, title, link, date_millis) VALUES (1, ?, ?, ?)",
                    new Object[]{"Habari " + i, "https://news.example.org/" + i, 1000L * i});
        }
        db.invalidate();
        MainActivity activity = start();
        RecyclerView rows = activity.getCurrentFragment().entryListView;
        // Loading is asynchronous: this polls up to 200 times at 10 ms (about 2 s) until the
        // adapter holds all 40 rows.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() < 40; i++) {
            Thread.sleep(10);
            idle();
        }
        rows.scrollToPosition(30);
        idle();
        // After scrolling to 30 the first attached child is past position 0, so the later check
        // for 0 shows that the list scrolled back to the top.
        assertTrue(rows.getChildAdapterPosition(rows.getChildAt(0)) > 0);

        // A click on the toolbar view itself, not on one of its menu items.
        activity.findViewById(R.id.toolbar).performClick();
        idle();
        assertEquals(0, rows.getChildAdapterPosition(rows.getChildAt(0)));
    }

    @Test
    public void downloadedUpdateShowsSnackbarWhoseInstallCompletesIt() {
        // Left and returned to: the same activity still offers the update.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().stop()
                .restart().resume().get();
        // Reports a finished download; the activity answers with a snackbar carrying an Install
        // action.
        AppUpdateManager.reportDownloaded();
        idle();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        View root = activity.getWindow().getDecorView();
        root.findViewsWithText(found, "New app is ready!", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view shows the message after the pause, stop and resume cycle.
        assertEquals(1, found.size());
        found.clear();
        root.findViewsWithText(found, "Install", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(activity.appUpdateManager.completed);
    }

    @Test
    public void ratePromptShowsOnResumeUntilDone() {
        // Overrides the false set in setUp so that the prompt appears.
        prefs.edit().putBoolean("is_popup_app_rater", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AlertDialog prompt = latestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.rate_title), shadowOf(prompt).getTitle().toString());

        // The negative button only postpones: the next resume shows a new prompt dialog.
        prompt.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        controller.pause().resume();
        idle();
        AlertDialog again = latestDialog();
        assertTrue(again != prompt && again.isShowing());

        // The positive button opens the store page and ends prompting; after another resume the
        // latest dialog is still this one, so no new prompt appeared.
        again.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.syravo.mbunifu", next(controller.get()).getDataString());
        controller.pause().resume();
        idle();
        assertTrue(latestDialog() == again);
    }

    /** Picks a value in a list setting as its dialog does. */
    static void choose(SettingsActivity settings, String key, String value) {
        ListPreference preference = (ListPreference) settings.findPreference(key);
        // The change listener runs first and may refuse; the value is stored only when it returns
        // true, as the real list dialog does.
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
            preference.setValue(value);
        }
        idle();
    }

    @Test
    public void settingsSyncModeAndIntervalReschedule() {
        // Without feeds a sync run stays off the network.
        ((MyApplication) app).getRepository().database.getDatabase().execSQL("DELETE FROM tz");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference interval = settings.findPreference("sync_interval_minutes");
        assertTrue(interval.isEnabled());
        // Default interval summary, for the default of 60 minutes.
        assertEquals("1 hour", interval.getSummary() + "");

        choose(settings, "synchronization", "SYNC_DISABLE");
        assertFalse(interval.isEnabled());
        assertEquals("Disabled", settings.findPreference("synchronization").getSummary() + "");
        // Once sync is disabled, runPeriodicNow returns null for the periodic sync work name.
        assertNull(WorkManager.getInstance().runPeriodicNow(FeedPeriodicSyncWorker.WORK_NAME));

        choose(settings, "synchronization", "WIFI_ONLY");
        // 180 minutes is summarised as "3 hours", and the periodic work can run again.
        choose(settings, "sync_interval_minutes", "180");
        assertTrue(interval.isEnabled());
        assertEquals("3 hours", interval.getSummary() + "");
        assertNotNull(WorkManager.getInstance().runPeriodicNow(FeedPeriodicSyncWorker.WORK_NAME));
    }
}
