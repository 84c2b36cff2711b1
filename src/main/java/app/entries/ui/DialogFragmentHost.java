package app.entries.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.syravo.mbunifu.R;

/**
 * The YouTube terms and privacy dialog: Accept stores the acceptance, Decline only closes it.
 */
public class DialogFragmentHost extends e.p.c.k_2 {
    @Override
    public Dialog V0(Bundle savedInstanceState) {
        return new AlertDialog.Builder(q()).setTitle(R.string.youtube_terms).setMessage(M(R.string.youtube_terms_text))
                .setPositiveButton(R.string.accept, new YoutubeTermsAcceptListener(this))
                .setNegativeButton(R.string.decline, new DismissClickListener(this)).create();
    }
}
