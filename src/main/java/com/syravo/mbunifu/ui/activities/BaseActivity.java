package com.syravo.mbunifu.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AdManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shows the interstitial only when one has loaded.
     */
    public void showInterstitialAd() {
        if (AdManager.interstitial.isReady()) {
            AdManager.interstitial.show();
        }
    }
}
