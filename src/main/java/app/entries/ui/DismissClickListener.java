/*
 * Dismisses the dialog held by the given DialogFragmentHost whenever a dialog button is clicked,
 * whichever button it was.
 */
package app.entries.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DialogFragmentHost fragment;

    public DismissClickListener(DialogFragmentHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogFragmentHost host = this.fragment;
        host.getDialog().dismiss();
    }
}
