/*
 * Plays and stops a radio stream. player is non-null exactly while a stream is set up, and the
 * click listener uses that to choose between starting and stopping. stop() resets both the player
 * and the button label.
 */
package com.syravo.mbunifu.ui.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;

import com.feeds.app.util.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.syravo.mbunifu.R;

/**
 * Plays the stream at remote-config online_radio_url; the button toggles play and stop.
 */
public class RadioPlayerActivity extends BaseActivity {
    public MediaPlayer player;
    public Button playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_player);
        setSupportActionBar(findViewById(R.id.toolbar));
        playButton = findViewById(R.id.radio_play);
        playButton.setOnClickListener(v -> {
            if (player != null) {
                stop();
                return;
            }
            try {
                player = new MediaPlayer();
                player.setDataSource(FirebaseRemoteConfig.getInstance().getString("online_radio_url"));
                // prepareAsync returns at once and playback starts only in the prepared callback,
                // so the button reads stop while the stream is still buffering.
                player.setOnPreparedListener(MediaPlayer::start);
                player.prepareAsync();
                playButton.setText(R.string.radio_stop);
            } catch (Exception e) {
                e.printStackTrace();
                // Any setup error releases the partly built player and resets the button to play.
                stop();
            }
        });
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playButton.setText(R.string.radio_play);
    }

    @Override
    public void onDestroy() {
        // Releasing here keeps the player from outliving the screen.
        stop();
        super.onDestroy();
    }
}
