/*
 * Main screen of the app: a navigation drawer whose choices either swap a list fragment into
 * R.id.content_frame or open a dialog, another activity or an outside link. onCreate sets the
 * theme and layout, optional ad SDK setup, the toolbar, a flexible in-app update check, the drawer
 * toggle, and which menu items are visible from remote config and feature flags. It then reopens
 * the item id stored under nav_drawer_selected_item through selectNavigationItem. allItemsSelected
 * and getCurrentFragment steer onBackPressed. installListener is registered in onCreate, removed
 * in onStop and added back in onRestart. prefsListener lives from onCreate to onDestroy.
 */
package com.syravo.mbunifu.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.reader.core.FeatureFlags;
import app.reader.core.RateAppPrompt;
import app.feeds.seed.AppPrefs;
import app.detail.ThemeChangeListener;
import app.detail.PhoneDialListener;
import app.detail.EmailIntentListener;
import app.detail.AppBarExpandRunnable;
import app.detail.ToolbarToggleListener;
import app.detail.ConsentInitListener;
import app.detail.ConsentChangeListener;
import app.detail.MainToolbarClickListener;
import app.reader.core.ui.fragments.AllEntriesFragment;
import app.entries.ui.EntryListFragment;
import app.entries.ui.ShareDialogFragment;
import app.reader.core.ui.fragments.ThemeDialogFragment;
import app.reader.core.ui.fragments.VideoPagerFragment;
import app.entries.ui.YoutubeVideosFragment;
import app.reader.core.ui.listeners.ScrollToTopListener;
import com.feeds.app.util.AppUtils;
import app.reader.core.utils.BannerAdHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarActionClickListener;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.play.core.appupdate.AppUpdateComponent;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateModule;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.syravo.mbunifu.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.privacy.PersonalInfoManager;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ScrollToTopListener {
    public static final int NO_FLAGS = 0;
    /**
     * Set in onCreate only when MoPub is enabled and initialisation does not throw, so it stays
     * null otherwise.
     */
    public PersonalInfoManager personalInfoManager;

    /**
     * Held in a final field so that onDestroy unregisters the same object that onCreate
     * registered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new ThemeChangeListener(this);
    public ActionBar actionBar;
    /**
     * True only after nav_all_items is selected, and false after bookmarks or videos.
     * onBackPressed reads it to decide whether Back first returns to all items.
     */
    public boolean allItemsSelected;
    /**
     * Null until onCreate reaches the update setup, which is why onStop and onRestart check it
     * before use.
     */
    public AppUpdateManager appUpdateManager;
    public AppBarLayout appBarLayout;
    /**
     * Registered in onCreate and onRestart, and removed again in onStop. Only one install state
     * value acts here; every other state is ignored.
     */
    public InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // The update is downloaded: offer to install it with an indefinite Snackbar
            MainActivity activity = MainActivity.this;
            View currentView = activity.findViewById(android.R.id.content);
            ViewGroup safeTargetParent = null;
            View parentView;
            // The walk starts at the android.R.id.content view. If that view is a
            // CoordinatorLayout, or a FrameLayout with that id, it stops on the first pass.
            // Otherwise it climbs the parents, remembering the last FrameLayout seen, until it
            // finds a CoordinatorLayout, reaches the content FrameLayout, or runs out of View
            // parents.
            while (true) {
                if (currentView instanceof CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    safeTargetParent = (ViewGroup) currentView;
                    break;
                } else {
                    if (currentView instanceof FrameLayout) {
                        if (currentView.getId() == android.R.id.content) {
                            // If we've hit the decor content view, then we didn't find a CoL in the
                            // hierarchy, so use it.
                            safeTargetParent = (ViewGroup) currentView;
                            break;
                        } else {
                            // It's not the content view but we'll use it as our fallback
                            safeTargetParent = (ViewGroup) currentView;
                        }
                    }
                    if (currentView != null) {
                        // Else, we will loop and crawl up the view hierarchy and try to find a parent
                        final ViewParent parent = currentView.getParent();
                        parentView = parent instanceof View ? (View) parent : null;
                    } else {
                        parentView = null;
                    }
                    if (parentView == null) {
                        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
                        break;
                    } else {
                        currentView = parentView;
                    }
                }
            }
            // Reached only when the walk passed no CoordinatorLayout or FrameLayout. The exception
            // then leaves the listener and no Snackbar is shown.
            if (safeTargetParent == null) {
                throw new IllegalArgumentException(
                        "No suitable parent found from the given view. Please provide a valid view.");
            }

            final Context context = safeTargetParent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // Use the Material layout when the theme defines both Snackbar style attributes
            TypedArray typedArray = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
            // Index 0 and 1 follow the order of SNACKBAR_CONTENT_STYLE_ATTRS. The default -1 marks
            // an attribute the theme does not define.
            int buttonStyle = typedArray.getResourceId(0, -1);
            int textViewStyle = typedArray.getResourceId(1, -1);
            // The array is recycled only after both ids are read. The ints stay valid after that.
            typedArray.recycle();
            // For example, a theme that defines only the text style gives textViewStyle != -1 but
            // buttonStyle == -1, so the older design layout is inflated.
            boolean hasSnackbarStyles = buttonStyle != -1 && textViewStyle != -1;

            @SuppressLint("RestrictedApi")
            int layoutId = hasSnackbarStyles ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;

            // The parent is passed so layout params are created, but attachToRoot is false because
            // the Snackbar adds the view itself when shown.
            final SnackbarContentLayout content =
                    (SnackbarContentLayout) inflater.inflate(layoutId, safeTargetParent, false);

            // The same inflated layout serves both as the content view and as the content callback
            // that animates it.
            Snackbar snackbar = new Snackbar(context, safeTargetParent, content, content);
            // The cast needs child 0 of snackbar.view to be a SnackbarContentLayout, or it throws
            // ClassCastException.
            TextView messageView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView();

            messageView.setText("New app is ready!");

            // With an indefinite duration the message stays until it is dismissed or replaced, so
            // the install offer cannot time out unseen.
            snackbar.duration = Snackbar.LENGTH_INDEFINITE;

            // The action's click handler is wrapped in SnackbarActionClickListener together with
            // the snackbar.
            MainToolbarClickListener installClickListener = new MainToolbarClickListener(activity);
            TextView actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            // The tested text is a non-empty literal, so the action branch always runs and the
            // else branch is never reached.
            if (!TextUtils.isEmpty("Install")) {
                snackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("Install");
                actionView.setOnClickListener(new SnackbarActionClickListener(snackbar, installClickListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            }

            // Show the Snackbar through the Snackbar manager
            SnackbarManager snackbarManager = SnackbarManager.getInstance();
            // The duration and the manager callback identify this Snackbar to SnackbarManager in
            // the locked block below.
            int duration = snackbar.getDuration();
            SnackbarManager.Callback managerCallback = snackbar.managerCallback;
            // Under the lock: if isCurrentSnackbarLocked accepts this callback, the current record
            // only gets the new duration, loses every message posted with it as token on the
            // handler, and is handed to scheduleTimeoutLocked. Otherwise the next record is updated
            // or replaced with a new one, and showNextSnackbarLocked runs only when the current
            // record is null or cancelSnackbarLocked(current, DISMISS_EVENT_CONSECUTIVE) returns false.
            synchronized (snackbarManager.lock) {
                if (snackbarManager.isCurrentSnackbarLocked(managerCallback)) {
                    SnackbarManager.SnackbarRecord currentRecord = snackbarManager.currentSnackbar;
                    currentRecord.duration = duration;
                    snackbarManager.handler.removeCallbacksAndMessages(currentRecord);
                    snackbarManager.scheduleTimeoutLocked(snackbarManager.currentSnackbar);
                } else {
                    if (snackbarManager.isNextSnackbarLocked(managerCallback)) {
                        snackbarManager.nextSnackbar.duration = duration;
                    } else {
                        snackbarManager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, managerCallback);
                    }
                    SnackbarManager.SnackbarRecord currentRecord = snackbarManager.currentSnackbar;
                    if (currentRecord == null || !snackbarManager.cancelSnackbarLocked(currentRecord, Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE)) {
                        snackbarManager.currentSnackbar = null;
                        snackbarManager.showNextSnackbarLocked();
                    }
                }
            }
        }
    };


    /**
     * Items that produce a content fragment (bookmarks, videos, all items) fall through to the
     * shared transaction at the end. Every other known item opens something and returns early. An
     * id matched by no branch still reaches the transaction if a fragment tagged for it already
     * exists.
     */
    public final void selectNavigationItem(int itemId) {
        // Highlight the selected item, update the title, and close the drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes first for every id, including the ones that return early.
        drawer.closeDrawer(GravityCompat.START);

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // May be null when the id is not in the drawer menu. The title block below checks for
        // that.
        MenuItem item = menu.findItem(itemId);

        // Reuse an existing fragment for this item if there is one
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("frag" + itemId);
        if (itemId == R.id.nav_bookmarks) {
            if (fragment == null) {
                fragment = new AllEntriesFragment();
                Bundle args = new Bundle();
                // Bookmarks and all items share AllEntriesFragment and differ only by this
                // "position" argument: 2 here, 1 for nav_all_items.
                args.putInt("position", 2);
                fragment.setArguments(args);
            }
            AppPrefs.setSelectedNavItem(this, R.id.nav_bookmarks);
            allItemsSelected = false;
        } else if (itemId == R.id.nav_videos) {
            if (fragment == null) {
                fragment = new VideoPagerFragment();
            }
            AppPrefs.setSelectedNavItem(this, R.id.nav_videos);
            allItemsSelected = false;
        } else if (itemId == R.id.nav_social_youtube) {
            try {
                String youtube_url = FeatureFlags.getYoutubeUrl()
                        .replace("http://www.youtube.com/channel/", "")
                        .replace("https://www.youtube.com/channel/", "");

                startActivity(YouTubeIntents.createChannelIntent(this, youtube_url));
            } catch (Exception e) {
                // If building or starting the channel intent throws, the full configured URL is
                // opened as a social link instead.
                AppUtils.openSocialLink(this, FeatureFlags.getYoutubeUrl());
            }

            return;
        } else if (itemId == R.id.nav_style) {
            ThemeDialogFragment fragment_theme = new ThemeDialogFragment();
            fragment_theme.show(getSupportFragmentManager(), "theme");

            return;
        } else if (itemId == R.id.nav_contact_email) {
            // Addresses are separated by ";", so "first;second" gives a two-entry list. An empty
            // setting gives an empty array.
            String[] email = TextUtils.split(FeatureFlags.getContactEmails(), ";");
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
            // The builder's params are filled directly, so title, items and click listener are set
            // without the builder's setters.
            AlertController.AlertParams dialogParams = dialogBuilder.P;
            dialogParams.mTitle = getString(R.string.nav_drawer_email);
            dialogParams.mItems = email;
            // The listener gets the same array as the list, so a tapped row index picks the
            // matching address.
            dialogParams.mOnClickListener = new EmailIntentListener(this, email);
            dialogBuilder.show();

            return;
        } else if (itemId == R.id.nav_web) {
            AppUtils.openUrl(this, FeatureFlags.getWebsiteUrl());
            return;
        } else if (itemId == R.id.nav_info) {
            Intent navigationIntent = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(navigationIntent);

            return;
        } else if (itemId == R.id.nav_social_facebook) {
            // If the remote config read throws, the empty default is passed on to openSocialLink.
            String facebook_url = "";

            try {
                facebook_url = FirebaseRemoteConfig.getInstance().getString("facebook_url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.openSocialLink(this, facebook_url);
            return;
        } else if (itemId == R.id.nav_social_twitter) {
            AppUtils.openSocialLink(this, FeatureFlags.getTwitterUrl());
            return;
        } else if (itemId == R.id.nav_social_google_plus) {
            AppUtils.openSocialLink(this, FeatureFlags.getGooglePlusUrl());
            return;
        } else if (itemId == R.id.nav_social_instagram) {
            AppUtils.openSocialLink(this, FeatureFlags.getInstagramUrl());
            return;
        } else if (itemId == R.id.nav_extra_web) {
            String promote_music_url = "";
            try {
                promote_music_url = FirebaseRemoteConfig.getInstance().getString("promote_music_url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.openUrl(this, promote_music_url);
            return;
        } else if (itemId == R.id.nav_rate_app) {
            try {
                String marketUrl = String.format("market://details?id=%s", getPackageName());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
            } catch (Exception e) {
            }
            return;
        } else if (itemId == R.id.nav_settings) {
            try {
                Intent settingsIntent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(settingsIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        } else if (itemId == R.id.nav_share_app) {
            // Only the share URL comes from configuration. Subject, message, image and deep link
            // are empty strings in the bundle.
            String message = "", subject = "", imageUrl = "", url = FeatureFlags.getShareUrl(), url_deep_linking = "";
            Bundle args = AppUtils.buildShareBundle(subject, url, imageUrl, url_deep_linking, message);

            FragmentManager fragmentManager = getSupportFragmentManager();
            try {
                ShareDialogFragment inviteDialog = new ShareDialogFragment();
                inviteDialog.setArguments(args);
                inviteDialog.show(fragmentManager, "appInviteFragment");
            } catch (Exception e) {
                // If the dialog cannot be created or shown, the same bundle goes to the plain
                // share path instead.
                AppUtils.shareAndroid(MainActivity.this, args);
                e.printStackTrace();
            }

            return;
        } else if (itemId == R.id.nav_contact_phone) {
            String dial = "";

            try {
                dial = FirebaseRemoteConfig.getInstance().getString("client_phone");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or unreadable phone setting gives an empty array, so the dialog shows only
            // its title.
            String[] phone = TextUtils.split(dial, ";");

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
            AlertController.AlertParams dialogParams = dialogBuilder.P;
            dialogParams.mTitle = getString(R.string.nav_drawer_mobile);
            dialogParams.mItems = phone;
            dialogParams.mOnClickListener = new PhoneDialListener(this, phone);
            dialogBuilder.show();

            return;
        } else if (itemId == R.id.nav_all_items) {
            if (fragment == null) {
                fragment = new AllEntriesFragment();
                Bundle args = new Bundle();
                args.putInt("position", 1);
                fragment.setArguments(args);
            }
            AppPrefs.setSelectedNavItem(this, R.id.nav_all_items);
            allItemsSelected = true;
        } else if (itemId == R.id.nav_online_radio) {
            Intent navigationIntent = new Intent(MainActivity.this, RadioPlayerActivity.class);
            startActivity(navigationIntent);

            return;
        }

        // Only the bookmarks, videos and all-items paths, or a fragment found by tag, get here
        // with a non-null fragment.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
            // replace removes whatever is in content_frame and adds this fragment under the tag
            // that selectNavigationItem and onBackPressed look up.
            transaction.replace(R.id.content_frame, fragment, "frag" + itemId);
            transaction.commit();

            String subtitle = "";
            // A blank feature-flag title falls back to the app_name string.
            String title = TextUtils.isEmpty(FeatureFlags.getAppTitle()) ? getString(R.string.app_name) : FeatureFlags.getAppTitle();
            if (item != null) {
                // Bookmarks and videos show their menu label. All items and any other id keep the
                // app title.
                boolean useItemTitle = itemId == R.id.nav_bookmarks || itemId == R.id.nav_videos;
                title = useItemTitle ? String.valueOf(item.getTitle()) : title;
                item.setChecked(true);
            }
            // The subtitle is always cleared here because it is passed as an empty string.
            setTitleAndSubtitle(title, subtitle);

            // Handler() uses the calling thread's looper, here the main thread. The runnable runs
            // after 1 second, that is 1000 ms.
            new Handler().postDelayed(new AppBarExpandRunnable(this), TimeUnit.SECONDS.toMillis(1));
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true tells NavigationView to show the item as selected.
        selectNavigationItem(item.getItemId());
        return true;
    }

    /**
     * Scroll to top of current view
     */
    @Override
    public void onScrollToTop(int position, boolean isTablet) {
        // On tablets the current pager page must be a YoutubeVideosFragment. On phones it must be
        // an EntryListFragment found through getCurrentFragment.
        if (isTablet) {
            YoutubeVideosFragment recyclerFragment = null;

            try {
                ViewPager viewPager = findViewById(R.id.view_pager);
                if (viewPager != null && viewPager.getAdapter() != null) {
                    int curPos = viewPager.getCurrentItem();
                    // The adapter is asked for the page at the current index, and the result is
                    // kept only if it has the expected type.
                    Fragment listFragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, curPos);
                    recyclerFragment = listFragment instanceof YoutubeVideosFragment ? ((YoutubeVideosFragment) listFragment)
                            : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Nothing scrolls unless the pager's current fragment is a YoutubeVideosFragment,
            // isAdded() holds and its recyclerView exists.
            if (recyclerFragment != null && recyclerFragment.isAdded()) {
                if (recyclerFragment.videoList != null) {
                    recyclerFragment.videoList.scrollToPosition(0);
                }
            }
        } else {
            EntryListFragment fragment = getCurrentFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.scrollToTop(false);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back is handled in order: close an open drawer, then return to all items, then clear an
        // active search, and only then use the default back handling.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!allItemsSelected) {
            selectNavigationItem(R.id.nav_all_items);
        } else {
            EntryListFragment fragment = getCurrentFragment();
            // A non-empty search is cleared and the list reloaded instead of leaving the screen.
            if (fragment != null && !TextUtils.isEmpty(fragment.searchQuery)) {
                fragment.searchQuery = "";
                if (fragment.getActivity() != null) {
                    ((MainActivity) fragment.getActivity()).setTitleAndSubtitle("", "");
                }

                AllEntriesFragment allEntriesFragment = null;
                int selectedItemId = R.id.nav_all_items;
                try {
                    // Falls back to nav_all_items when nothing is stored or the read throws.
                    selectedItemId = PreferenceManager.getDefaultSharedPreferences(this).getInt("nav_drawer_selected_item", R.id.nav_all_items);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Fragment listFragment = getSupportFragmentManager().findFragmentByTag("frag" + selectedItemId);
                // Any non-AllEntriesFragment result leaves this null, so the code falls through to
                // the default back handling.
                allEntriesFragment = listFragment instanceof AllEntriesFragment ? ((AllEntriesFragment) listFragment) : allEntriesFragment;
                if (allEntriesFragment != null) {
                    allEntriesFragment.reload();
                    return;
                }
            }


            // Reached when the search is empty, no current list fragment exists, or no
            // AllEntriesFragment is found by tag.
            this.mOnBackPressedDispatcher.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the inflated views
        // pick it up.
        AppUtils.applyTheme(this, true);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Paired with the unregister call in onDestroy.
        AppPrefs.registerChangeListener(this, prefsListener);

        // Initialize MoPub when it is enabled
        if (FeatureFlags.isMoPubEnabled()) {
            try {
                // Stays empty unless remote config returns a non-blank id.
                String adUnitId = "";

                try {
                    String configuredId = FirebaseRemoteConfig.getInstance().getString("mopub_native_entry_list");

                    // A blank or missing id leaves adUnitId empty. A null value throws on trim
                    // and is caught below.
                    if (!TextUtils.isEmpty(configuredId.trim())) {
                        adUnitId = configuredId;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
                MoPub.initializeSdk(MainActivity.this, sdkConfiguration, new ConsentInitListener(MainActivity.this));


                // Fetched after initializeSdk is called. A null result simply skips the consent
                // subscription.
                personalInfoManager = MoPub.getPersonalInformationManager();

                if (personalInfoManager != null) {
                    personalInfoManager.subscribeConsentStatusChangeListener(new ConsentChangeListener(this));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // actionBar stays null without a toolbar, and setTitleAndSubtitle then does nothing.
            actionBar = getSupportActionBar();
            toolbar.setOnClickListener(new ToolbarToggleListener(this));
        }

        // Create the in-app update manager once and reuse it
        AppUpdateComponent updateComponent;
        // Built at most once per process under the class lock and cached in the static
        // AppUpdateManagerFactory.component. The application context is used when available, so
        // the cached object does not keep this activity alive.
        synchronized (AppUpdateManagerFactory.class) {
            if (AppUpdateManagerFactory.component == null) {
                Context applicationContext = getApplicationContext();
                Context context = applicationContext == null ? this : applicationContext;
                AppUpdateModule updateModule = new AppUpdateModule(context);
                Preconditions.checkBuilderRequirement(updateModule, AppUpdateModule.class);
                AppUpdateManagerFactory.component = new AppUpdateComponent(updateModule);
            }
            updateComponent = AppUpdateManagerFactory.component;
        }
        // Each onCreate gets its manager from the shared component, so any activity instance uses
        // the cached graph.
        appUpdateManager = updateComponent.appUpdateManagerProvider.get();
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // The listener runs on the main thread, which startUpdateFlowForResult needs because it is
        // given this activity.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<AppUpdateInfo>() {

            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // A flow starts only when an update is available and the flexible type is allowed,
                // so no immediate update is ever requested.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                    // This request code is the 100 that onActivityResult checks.
                    int MY_REQUEST_CODE = 100;
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, MainActivity.this, MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        // Registered in onCreate and paired with unregisterListener in onStop.
        appUpdateManager.registerListener(installListener);

        // Enable "hamburger" icon to open slide menu (drawer).
        // Fetch the DrawerLayout (the parent of NavView)
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);

        appBarLayout = findViewById(R.id.appbar);

        // Setup drawer toggle, which owns the hamburger button:
        // the toggle is a listener on the drawer
        // Specify the strings by resource id, so accessibility services can use
        // then when the drawer's open/close state changes.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Add a hamburger button to our action bar. Button will rotate when drawer open/closes.
        if (mDrawerLayout.mListeners == null) {
            // The listener list is created on first use so the toggle can be added to it directly.
            mDrawerLayout.mListeners = new ArrayList<>();
        }

        mDrawerLayout.mListeners.add(drawerToggle);

        // Puts the toggle icon at its end state for the drawer's current state: 1.0 when the
        // drawer is open, 0.0 when it is closed.
        drawerToggle.setPosition(drawerToggle.mDrawerLayout.isDrawerOpen(GravityCompat.START) ? 1.0F : 0.0F);

        DrawerArrowDrawable toggleDrawableWrapper = drawerToggle.mSlider;

        // The description names the action a tap will perform: close when the drawer is open, open
        // when it is closed.
        int contentDescRes = drawerToggle.mDrawerLayout.isDrawerOpen(GravityCompat.START) ?
                drawerToggle.mCloseDrawerContentDescRes :
                drawerToggle.mOpenDrawerContentDescRes;

        // Setting mWarnedForDisplayHomeAsUp right after the warning means it is logged at most once for this toggle.
        if (!drawerToggle.mWarnedForDisplayHomeAsUp && !drawerToggle.mActivityImpl.isNavigationVisible()) {
            android.util.Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.mWarnedForDisplayHomeAsUp = true;
        }


        // Installs the toggle's drawable and description as the toolbar's up indicator.
        drawerToggle.mActivityImpl.setActionBarUpIndicator(toggleDrawableWrapper, contentDescRes);

        // Find our drawer view
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Setup drawer view
        navigationView.setNavigationItemSelectedListener(this);

        // Show or hide menu items
        MenuItem onlineRadio = navigationView.getMenu().findItem(R.id.nav_online_radio);


        // Defaults to false, so the radio item stays hidden when the flag cannot be read.
        boolean is_enable_online_radio = false;
        try {
            is_enable_online_radio = FirebaseRemoteConfig.getInstance().getBoolean("is_enable_online_radio");
        } catch (Exception e) {
            e.printStackTrace();
        }

        onlineRadio.setVisible(is_enable_online_radio);

        MenuItem promote_music_link = navigationView.getMenu().findItem(R.id.nav_extra_web);

        String music_url = "";

        try {
            music_url = FirebaseRemoteConfig.getInstance().getString("promote_music_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hidden when the remote URL is empty or could not be read. selectNavigationItem reads the
        // same key when the item is tapped.
        promote_music_link.setVisible(!TextUtils.isEmpty(music_url));

        MenuItem website_link = navigationView.getMenu().findItem(R.id.nav_web);
        website_link.setVisible(!TextUtils.isEmpty(FeatureFlags.getWebsiteUrl()));

        MenuItem facebook_link = navigationView.getMenu().findItem(R.id.nav_social_facebook);

        String facebook_url = "";

        try {
            facebook_url = FirebaseRemoteConfig.getInstance().getString("facebook_url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Follows the same rule as the other links: the item is visible only when its setting is
        // non-empty.
        facebook_link.setVisible(!TextUtils.isEmpty(facebook_url));

        MenuItem google_plus_link = navigationView.getMenu().findItem(R.id.nav_social_google_plus);
        google_plus_link.setVisible(!TextUtils.isEmpty(FeatureFlags.getGooglePlusUrl()));

        MenuItem instagram = navigationView.getMenu().findItem(R.id.nav_social_instagram);
        instagram.setVisible(!TextUtils.isEmpty(FeatureFlags.getInstagramUrl()));

        MenuItem twitter = navigationView.getMenu().findItem(R.id.nav_social_twitter);
        twitter.setVisible(!TextUtils.isEmpty(FeatureFlags.getTwitterUrl()));

        MenuItem youtube = navigationView.getMenu().findItem(R.id.nav_social_youtube);
        youtube.setVisible(!TextUtils.isEmpty(FeatureFlags.getYoutubeUrl()));

        MenuItem contact_phone = navigationView.getMenu().findItem(R.id.nav_contact_phone);

        String client_phone = "";

        try {
            client_phone = FirebaseRemoteConfig.getInstance().getString("client_phone");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The phone item shows only when client_phone is non-empty, which also keeps the dial
        // dialog from opening with no numbers.
        contact_phone.setVisible(!TextUtils.isEmpty(client_phone));

        MenuItem contact_email = navigationView.getMenu().findItem(R.id.nav_contact_email);
        contact_email.setVisible(!TextUtils.isEmpty(FeatureFlags.getContactEmails()));

        try {
            // Only the first header view is used. A missing header skips the whole block, and any
            // exception inside is logged.
            View headerView = navigationView.getHeaderView(0);

            if(headerView != null) {

                ImageView appIcon = headerView.findViewById(R.id.appIcon);
                appIcon.setVisibility(View.VISIBLE);

                TextView header_title = headerView.findViewById(R.id.header_title);
                // The same blank-title fallback to app_name as in selectNavigationItem.
                header_title.setText(TextUtils.isEmpty(FeatureFlags.getAppTitle())?getString(R.string.app_name):FeatureFlags.getAppTitle());
                header_title.setVisibility(View.VISIBLE);


                try {
                    ImageView header_image = headerView.findViewById(R.id.header_image);
                    int resId = R.drawable.header;

                    Picasso picasso = Picasso.get();

                    // The request is built straight from a drawable resource id. deferred lets the
                    // fit wait for the ImageView's size, which centerCrop needs. The colour
                    // placeholder covers both the loading and the error case.
                    RequestCreator requestCreator = new RequestCreator(picasso, null, resId);
                    requestCreator.deferred = true;
                    requestCreator.centerCrop();
                    requestCreator.placeholder(R.color.drawer_header_image_placeholder);
                    requestCreator.error(R.color.drawer_header_image_placeholder);
                    // With noFade set the header image appears without the fade-in animation.
                    requestCreator.noFade = true;
                    requestCreator.into(header_image, null);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        IronSource.init(this, "", IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        // Reopens the item stored under nav_drawer_selected_item. When nothing is stored, such as
        // on a first launch, the all-items list is shown.
        int selectedItemId = R.id.nav_all_items;
        try {
            selectedItemId = PreferenceManager.getDefaultSharedPreferences(this).getInt("nav_drawer_selected_item", R.id.nav_all_items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectNavigationItem(selectedItemId);

        // Runs after the first fragment is selected, and places the banner in bannerLayoutBottom.
        BannerAdHelper.loadBanner(this, (ViewGroup) findViewById(R.id.bannerLayoutBottom));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Defaults to true, so the rating check runs unless the preference is stored as false.
        boolean popup = true;

        try {
            popup = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_popup_app_rater", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (popup) {

                // Runs on every resume while the preference allows it. The prompt is shown only
                // when AppPrefs reports that rating is not done yet.
                AppPrefs.setAppRaterFlag(MainActivity.this, false);
                if (!AppPrefs.isAppRaterDone(MainActivity.this)) {
                    RateAppPrompt ratePrompt = new RateAppPrompt(MainActivity.this);
                    ratePrompt.show(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no pager, no adapter, a current page that is not an
     * EntryListFragment, or an exception.
     */
    public EntryListFragment getCurrentFragment() {
        try {
            ViewPager mViewPager = findViewById(R.id.view_pager);
            if (mViewPager != null && mViewPager.getAdapter() != null) {
                int curPos = mViewPager.getCurrentItem();
                Fragment frag = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, curPos);
                return frag instanceof EntryListFragment ? ((EntryListFragment) frag) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * An empty title keeps the current one. The subtitle is always set, so "" clears it.
     */
    public void setTitleAndSubtitle(String title, String subtitle) {
        if (actionBar != null) {
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }

            actionBar.setSubtitle(subtitle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the update flow's request code 100. Any result other than RESULT_OK, such as
        // RESULT_CANCELED, shows the toast.
        if (requestCode == 100 && resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each item may be missing from the current menu, so each is tinted only when it is found.
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) {
            AppUtils.tintMenuItem(this, searchMenuItem);
        }

        final MenuItem action_mark_all_as_read_menu_item = menu.findItem(R.id.action_mark_all_as_read);
        if (action_mark_all_as_read_menu_item != null) {
            AppUtils.tintMenuItem(this, action_mark_all_as_read_menu_item);
        }

        final MenuItem action_toggle_unread_menu_item = menu.findItem(R.id.action_toggle_unread);
        if (action_toggle_unread_menu_item != null) {
            AppUtils.tintMenuItem(this, action_toggle_unread_menu_item);
        }

        final MenuItem action_sort_by = menu.findItem(R.id.action_sort_by_date);
        if (action_sort_by != null) {
            AppUtils.tintMenuItem(this, action_sort_by);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStop() {

        if (appUpdateManager != null) {
            // Stops install updates while the activity is not visible. onRestart registers the
            // listener again.
            appUpdateManager.unregisterListener(installListener);
        }
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Adds back the install listener that onStop removed.
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(installListener);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in onCreate.
        AppPrefs.unregisterChangeListener(this, prefsListener);
        super.onDestroy();
    }

}
