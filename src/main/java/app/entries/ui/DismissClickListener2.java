package app.entries.ui;

import android.content.DialogInterface;

/**
 * Dismisses the host's dialog for any button; the clicked id is ignored.
 */
public final class DismissClickListener2 implements
        DialogInterface.OnClickListener {
    @Override
    public final void onClick( DialogInterface dialog, int which) {
        this.host.getDialog().dismiss();
    }

    public DismissClickListener2(DialogFragmentHost host) {
        this.host = host;
    }

    public final DialogFragmentHost host;
}
