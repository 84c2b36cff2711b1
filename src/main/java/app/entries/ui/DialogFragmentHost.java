package app.entries.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syravo.mbunifu.R;

/**
 * The YouTube terms and privacy dialog: Accept stores the acceptance, Decline only closes it.
 */
public class DialogFragmentHost extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.youtube_terms).setMessage(getString(R.string.youtube_terms_text))
                .setPositiveButton(R.string.accept, new YoutubeTermsAcceptListener(this))
                .setNegativeButton(R.string.decline, new DismissClickListener(this)).create();
    }
}
