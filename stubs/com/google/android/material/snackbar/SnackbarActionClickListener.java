// Stand-in for Snackbar's action click wrapper (an anonymous class in Snackbar.setAction): runs the listener, then dismisses.
package com.google.android.material.snackbar;

import android.view.View;

public class SnackbarActionClickListener implements View.OnClickListener {
    final Snackbar snackbar;
    final View.OnClickListener listener;

    public SnackbarActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override public void onClick(View view) {
        listener.onClick(view);
        SnackbarManager.getInstance().dismiss(snackbar.managerCallback, 1);
    }
}
