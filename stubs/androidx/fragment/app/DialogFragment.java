// Stand-in for androidx.fragment.app.DialogFragment: a fragment shown as the Dialog m0, removed when the dialog closes.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public class DialogFragment extends Fragment {
    /** The dialog, built after onCreate and shown while started. */
    public Dialog m0;

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (m0 != null) m0.dismiss();
        if (O()) manager.remove(this);
    }

    public Dialog getDialog() {
        return m0;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return V0(savedInstanceState);
    }

    public Dialog V0(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void onDismiss(DialogInterface dialog) {
        if (O()) manager.remove(this);
    }

    @Override
    void move(int s) {
        int before = state;
        super.move(s);
        if (state >= Lifecycle.CREATED && m0 == null) {
            m0 = onCreateDialog(null);
            if (M != null) m0.setContentView(M);
            m0.setOnDismissListener(this::onDismiss);
        }
        if (m0 == null) return;
        if (state >= Lifecycle.STARTED && before < Lifecycle.STARTED) m0.show();
        else if (state == Lifecycle.CREATED && before > state) m0.hide();
        else if (state < Lifecycle.CREATED && before >= Lifecycle.CREATED) {
            m0.dismiss();
            m0 = null;
        }
    }
}
