/*
 * Saves the player picked in a choice dialog as the preferred player through AppPrefs, storing the
 * row index as text.
 */
package app.detail;

import android.content.DialogInterface;

import com.syravo.mbunifu.ui.activities.YoutubeSearchActivity;

import app.feeds.seed.AppPrefs;

public final class PlayerChoiceListener implements DialogInterface.OnClickListener {

    public final YoutubeSearchActivity activity;
    public final int selectedIndex;

    public PlayerChoiceListener(final YoutubeSearchActivity activity, final int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int newIndex) {
        // Choosing the current row skips the write, and the dialog is cancelled either way;
        // picking row 1 over row 0 stores "1".
        if (selectedIndex != newIndex) {
            AppPrefs.setPreferredPlayer(activity,  String.valueOf(newIndex));
        }
        dialog.cancel();
    }
}
