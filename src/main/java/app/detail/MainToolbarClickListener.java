/*
 * Click listener that asks the activity's app update manager to complete an update.
 */
package app.detail;

import android.view.View;

import com.syravo.mbunifu.ui.activities.MainActivity;

public class MainToolbarClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainToolbarClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.appUpdateManager.completeUpdate();
    }
}
