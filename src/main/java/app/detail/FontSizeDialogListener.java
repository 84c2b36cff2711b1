/*
 * Stores the font size picked in a choice dialog as the 'entry_detail_font_size' preference. A
 * listener on that key recreates the detail screen.
 */
package app.detail;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

public final class FontSizeDialogListener implements DialogInterface.OnClickListener {

    public final EntryDetailBaseActivity activity;
    public final int selectedIndex;

    public FontSizeDialogListener(final EntryDetailBaseActivity activity, final int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int newIndex) {
        // Picking the row that is already selected writes nothing and cancels the dialog.
        if (selectedIndex == newIndex) {
            dialog.cancel();
            return;
        }
        // The row index itself is stored as text, so row 2 becomes "2"; a failed write is printed
        // and the dialog still closes.
        final String style = String.valueOf(newIndex);
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("entry_detail_font_size", style).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
