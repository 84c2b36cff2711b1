// Stand-in for androidx.fragment.app.DialogFragment: a fragment shown as a Dialog, removed when the dialog closes.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

/**
 * onCreateDialog always gets null saved state here, and dismiss removes the fragment from its
 * manager at once rather than through a committed transaction as the library does.
 */
public class DialogFragment extends Fragment {
    /** The dialog, built after onCreate and shown while started. */
    Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
        if (isAdded()) manager.remove(this);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void onDismiss(DialogInterface dialog) {
        if (isAdded()) manager.remove(this);
    }

    @Override
    void move(int s) {
        int before = state;
        super.move(s);
        if (state >= Lifecycle.CREATED && mDialog == null) {
            mDialog = onCreateDialog(null);
            if (mView != null) mDialog.setContentView(mView);
            mDialog.setOnDismissListener(this::onDismiss);
        }
        if (mDialog == null) return;
        if (state >= Lifecycle.STARTED && before < Lifecycle.STARTED) mDialog.show();
        else if (state == Lifecycle.CREATED && before > state) mDialog.hide();
        else if (state < Lifecycle.CREATED && before >= Lifecycle.CREATED) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
