package app.util;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Ads come from stand-in SDKs here, so no interstitial is ever ready and no banner is shown.
 */
public final class AdManager {
    public static final Interstitial interstitial = new Interstitial();

    public static void showBanner(Activity activity, ViewGroup container) {
    }

    public static final class Interstitial {
        public boolean isReady() {
            return false;
        }

        public void show() {
        }
    }
}
