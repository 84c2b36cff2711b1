/*
 * Expands the main screen's app bar with animation when run, and does nothing if the bar is
 * absent; any exception is printed and swallowed.
 */
package app.detail;

import com.syravo.mbunifu.ui.activities.MainActivity;

public final class AppBarExpandRunnable implements Runnable {

    public final MainActivity activity;

    public AppBarExpandRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (activity.appBarLayout != null) {
                activity.appBarLayout.setExpanded(true, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
