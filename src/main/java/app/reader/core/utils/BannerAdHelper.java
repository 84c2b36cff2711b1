/*
 * Passes banner requests straight through to AdManager.showBanner with the same activity and
 * container.
 */
package app.reader.core.utils;

import android.app.Activity;
import android.view.ViewGroup;

import app.util.AdManager;

public final class BannerAdHelper {
    public static void loadBanner(Activity activity, ViewGroup container) {
        AdManager.showBanner(activity, container);
    }
}
