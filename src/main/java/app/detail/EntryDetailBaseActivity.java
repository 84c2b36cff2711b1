/*
 * Base screen for article detail views. Subclasses supply a layout, and onCreate installs it with
 * a toolbar and up navigation, reads the is_go_home launch extra, then sets up ads from Firebase
 * Remote Config. Interstitials come from AdManager and IronSource, and a banner is shown unless
 * remote config turns it off. Back presses show the same AdManager interstitial, and with isGoHome
 * set back also relaunches MainActivity as a fresh task. The menu offers a font size chooser plus
 * tinted share and open-in-browser items, and social buttons open configured links or the YouTube
 * app.
 */
package app.detail;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.reader.core.FeatureFlags;
import app.util.AdManager;
import com.feeds.app.util.AppUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.youtube.player.YouTubeIntents;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.ui.activities.BaseActivity;
import com.syravo.mbunifu.ui.activities.MainActivity;

import timber.log.Timber;

public abstract class EntryDetailBaseActivity extends BaseActivity {

    /**
     * Set in onCreate after the toolbar is installed; stays null when the layout id is not
     * positive or no action bar exists.
     */
    public ActionBar actionBar;
    /**
     * True only when the launch intent carried is_go_home; onBackPressed reads it.
     */
    public boolean isGoHome;



    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a layout id of zero or less, onCreate returns here and none of the toolbar, extras
        // or ad setup below runs.
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId());
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setupToolbar(toolbar);
            }
        } else {
            return;
        }
        // Read after setupToolbar, so when a toolbar was found it is the bar returned here.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            // Without any extras, isGoHome keeps its default of false.
            if (launchIntent.getExtras() != null) {
                isGoHome = launchIntent.getBooleanExtra("is_go_home", false);
            }
        }


        // remote config decides whether the detail screen shows an interstitial
        boolean showAdsInterstitial = false;
        // A failure reading this flag leaves it false, so no interstitial is shown on entry.
        try {
            showAdsInterstitial = FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_entry_detail");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showAdsInterstitial) {
            boolean showFbInter = false;

            try {
                showFbInter = FirebaseRemoteConfig.getInstance().getBoolean("show_fb_interstitial_entry_detail");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String fbInterstitialId = "";

            try {
                fbInterstitialId = FirebaseRemoteConfig.getInstance().getString("facebook_interstitial_entry_detail");
                if (!TextUtils.isEmpty(fbInterstitialId.trim())) {
                    fbInterstitialId = fbInterstitialId.trim();
                }
            } catch (Exception e) {
                Timber.d("getFbInterstitialEntryDetail() error= %s", e.getMessage());
            }

            // Shows the AdManager interstitial only if it has already loaded; otherwise nothing
            // appears on entry.
            showInterstitialAd();

        }
        // The IronSource interstitial is requested on every create, whatever the remote config
        // flag says.
        IronSource.loadInterstitial();

        // Set the interstitial listener
        IronSource.setInterstitialListener(new InterstitialListener() {
            //Invoked when Interstitial Ad is ready to be shown after load function was called
            @Override
            public void onInterstitialAdReady() {
                Log.d("IRONSRC","READY");
            }

            //Invoked when there is no Interstitial Ad available after calling load function.
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.d("IRONSRC","onInterstitialAdLoadFailed"+error.getErrorMessage());
            }

            //Invoked when the Interstitial is Clicked
            @Override
            public void onInterstitialAdClicked() {
            }

            //Invoked when the Interstitial Ad Closes
            @Override
            public void onInterstitialAdClosed() {
                // Requests the next interstitial as soon as one closes, so another can load for
                // later.
                IronSource.loadInterstitial();
            }

            //Invoked when the Interstitial is opened.
            @Override
            public void onInterstitialAdOpened() {
            }

            //Invoked when the Interstitial is shown
            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            //Invoked when the ad fails to show.
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
            }
        });



        // Defaults to true, so a remote config failure still shows the banner.
        boolean showBanner = true;
        try {
            showBanner = FirebaseRemoteConfig.getInstance().getBoolean("show_banner_ads_entry_detail");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
        // Banner errors are caught so they cannot stop the screen from opening.
        if (showBanner) {
            AdManager.showBanner(EntryDetailBaseActivity.this, null);
        }
        }catch (Exception e){

        }
    }

    /**
     * Must return a positive layout id for the base setup in onCreate to run.
     */
    public abstract int getLayoutResId();

    /**
     * Shows the shared AdManager interstitial only when it is ready; no load is requested here.
     */
    public void showInterstitialAd() {
        if (AdManager.interstitial.isReady()) {
            AdManager.interstitial.show();
        }
    }

    public  void setupToolbar(Toolbar toolbar) {

        try {
            // Installs the toolbar through the AppCompat delegate; failures are only printed.
            getDelegate().setSupportActionBar(toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The ad is shown first if ready, then normal back handling runs either way.
        if (AdManager.interstitial.isReady()) {
            AdManager.interstitial.show();
        }
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // screens opened with is_go_home return to the home screen
        if (isGoHome) {
            Intent intent = new Intent();
            // CLEAR_TASK together with NEW_TASK empties the existing task, so MainActivity becomes
            // its only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }



    @CallSuper
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflation errors are ignored and the superclass menu is still built.
            getMenuInflater().inflate(R.menu.menu_entry_detail, menu);
        } catch (Exception e) {

        }
        return super.onCreateOptionsMenu(menu);
    }

    @CallSuper
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem fontSize = menu.findItem(R.id.menu_font_size);
        if (fontSize != null) {
            AppUtils.tintMenuItem(this, fontSize);
        }

        final MenuItem sharing = menu.findItem(R.id.menu_share);

        if (sharing != null) {
            AppUtils.tintMenuItem(this, sharing);
        }

        final MenuItem openInBrowser = menu.findItem(R.id.menu_open_in_browser);
        if (openInBrowser != null) {
            AppUtils.tintMenuItem(this, openInBrowser);
            // Open-in-browser is made visible whenever the menu contains it.
            openInBrowser.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item == null) {
            return false;
        }

        final int menuId = item.getItemId();

        // Only the font size item is handled here; every other item goes to the superclass.
        if (menuId != R.id.menu_font_size) {
            return super.onOptionsItemSelected(item);
        }

        // The preference stores the chosen index as a string, with "2" used when nothing is saved.
        String selectedSize = "2";
        try {
            selectedSize = PreferenceManager.getDefaultSharedPreferences(this).getString("entry_detail_font_size", selectedSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // parseInt throws NumberFormatException if the saved value is not an integer.
        final int selectedButtonIndex = Integer.parseInt(selectedSize);
        final String[] labels = getResources().getStringArray(R.array.pref_font_size_titles);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.pref_title_item_font_size);
        // The saved index pre-checks the matching label, and the same index goes to
        // FontSizeDialogListener along with this activity.
        builder.setSingleChoiceItems(labels, selectedButtonIndex, new FontSizeDialogListener(this,selectedButtonIndex));
        builder.show();
        return true;
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Maps a social button to its configured URL and opens it; views with any other id do nothing.
     */
    public void onSocialItemClick(final View view) {
        String url = null;

        switch (view.getId()) {
            case R.id.google_btn:
                url = FeatureFlags.getGooglePlusUrl();
                break;

            case R.id.instagram_btn:
                url = FeatureFlags.getInstagramUrl();
                break;
            case R.id.twitter_btn:
                url = FeatureFlags.getTwitterUrl();
                break;


            case R.id.youtube_btn:
                String accountId = FeatureFlags.getYoutubeUrl();
                try {
                    accountId = accountId.replace("http://www.youtube.com/channel/", "");
                    accountId = accountId.replace("https://www.youtube.com/channel/", "");
                    startActivity(YouTubeIntents.createChannelIntent(this, accountId));
                    return;
                } catch (Exception e) {
                    // If building or starting the channel intent fails, the full URL is opened as
                    // a plain link instead.
                    url = FeatureFlags.getYoutubeUrl();
                }

                break;

            default:
                return;
        }

        AppUtils.openSocialLink(this, url);
    }





}
