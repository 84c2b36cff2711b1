/*
 * Flips the stored 'toolbar_clicked' flag on each click of the view.
 */
package app.detail;

import android.preference.PreferenceManager;
import android.view.View;

import com.syravo.mbunifu.ui.activities.MainActivity;

public final class ToolbarToggleListener implements View.OnClickListener {

    public final MainActivity activity;

    public ToolbarToggleListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean isToolbarClicked = false;
        try {
            // A missing value or a failed read counts as false, so the first click stores true;
            // the write is applied asynchronously, and a failure there is printed and ignored.
            isToolbarClicked = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("toolbar_clicked", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("toolbar_clicked", !isToolbarClicked).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
