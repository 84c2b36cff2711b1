/*
 * Hosts the channel search screen. On creation it applies the theme, sets the toolbar as the
 * action bar and places a YoutubeSearchFragment in the content frame under the tag "search". Its
 * options menu adds a video player entry, which opens a single-choice dialog with the stored
 * player index preselected.
 */
package com.syravo.mbunifu.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import app.detail.PlayerChoiceListener;

import com.feeds.app.util.AppUtils;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.ui.fragments.YoutubeSearchFragment;

/**
 * YouTube channel search; its menu holds the video player choice.
 */
public class YoutubeSearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the layout inflated
        // below is built with it.
        AppUtils.applyTheme(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_search);
        setSupportActionBar(findViewById(R.id.toolbar));
        // replace removes whatever fragment already sits in content_frame, so each onCreate leaves
        // exactly one search fragment there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new YoutubeSearchFragment(), "search").commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.menu_player, 0, R.string.video_player);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_player) {
            return super.onOptionsItemSelected(item);
        }
        // The player choice is stored as a string. The default "0" preselects the first entry of
        // video_players, and a stored value that is not an integer makes parseInt throw.
        int current = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("preferred_player", "0"));
        new AlertDialog.Builder(this).setTitle(R.string.video_player).setSingleChoiceItems(
                getResources().getStringArray(R.array.video_players), current, new PlayerChoiceListener(this, current)).show();
        // Returning true marks the item as handled, so the superclass never sees it.
        return true;
    }
}
