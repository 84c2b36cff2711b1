package app.reader.core.ui.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

import com.syravo.mbunifu.R;

import e.b.c.i_2;

/**
 * Picks the app theme: "0" light, "1" dark, stored in theme_app. MainActivity recreates itself
 * when the value changes.
 */
public class ThemeDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int checked = "1".equals(prefs.getString("theme_app", "0")) ? 1 : 0;
        i_2.a builder = new i_2.a(getActivity());
        builder.f(R.string.nav_style);
        builder.e(getResources().getStringArray(R.array.theme_titles), checked, (dialog, which) -> {
            dialog.dismiss();
            prefs.edit().putString("theme_app", String.valueOf(which)).apply();
        });
        return builder.a();
    }
}
