// Stand-in for Snackbar's action click wrapper (c.d.b.c.y.o): runs the listener, then dismisses.
package c.d.b.c.y;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class o implements View.OnClickListener {
    final Snackbar snackbar;
    final View.OnClickListener listener;

    public o(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override public void onClick(View view) {
        listener.onClick(view);
        p.b().b(snackbar.r, 1);
    }
}
