/*
 * Shows a single-choice dialog and saves the selected index as the theme_app preference.
 */
package app.reader.core.ui.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syravo.mbunifu.R;

/**
 * Picks the app theme: "0" light, "1" dark, stored in theme_app. MainActivity recreates itself
 * when the value changes.
 */
public class ThemeDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Any stored value other than "1" shows the first (light) item as checked.
        int checked = "1".equals(prefs.getString("theme_app", "0")) ? 1 : 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.nav_style);
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.theme_titles), checked, (dialog, which) -> {
            dialog.dismiss();
            // The chosen index is stored as text, so the order of theme_titles must match "0" for
            // light and "1" for dark. apply writes the value in the background.
            prefs.edit().putString("theme_app", String.valueOf(which)).apply();
        });
        return builder.create();
    }
}
