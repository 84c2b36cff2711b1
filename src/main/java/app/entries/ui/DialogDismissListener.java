/*
 * Dismisses the host's current dialog on any button press, ignoring the passed dialog and which
 * button was pressed.
 */
package app.entries.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final DialogFragmentHost host;

    public DialogDismissListener(DialogFragmentHost owner) {
        this.host = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.getDialog().dismiss();
    }
}
