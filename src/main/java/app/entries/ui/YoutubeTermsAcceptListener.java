/*
 * Records that the user accepted the YouTube terms by storing true under youtube_terms_and_privacy
 * in the default shared preferences when any dialog button is clicked.
 */
package app.entries.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

public final class YoutubeTermsAcceptListener implements DialogInterface.OnClickListener {
    public final DialogFragmentHost fragment;

    public YoutubeTermsAcceptListener(DialogFragmentHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = this.fragment.getActivity();
        try {
            // An exception while writing is only printed, leaving the flag unset.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("youtube_terms_and_privacy", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
