package app.reader.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.syravo.mbunifu.R;

/**
 * Asks the user to rate the app. "Rate now" opens the store page and turns the prompt off for
 * good; "Later" only closes it, so it shows again on the next resume.
 */
public class RateAppPrompt {
    public final Activity activity;

    public RateAppPrompt(Activity activity) {
        this.activity = activity;
    }

    public void show(boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.P.mTitle = activity.getString(R.string.rate_title);
        builder.P.mMessage = activity.getString(R.string.rate_message);
        builder.setPositiveButton(R.string.rate_now, (dialog, which) -> {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_popup_app_rater", false).apply();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.setNegativeButton(R.string.rate_later, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
