// Stand-in for com.google.android.material.snackbar.SnackbarContentLayout: message (child 0) and action (child 1).
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout implements Snackbar.ContentViewCallback {
    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both views are found by child position here, not by view id as in Material.
     */
    public TextView getMessageView() {
        return (TextView) getChildAt(0);
    }

    public TextView getActionView() {
        return (TextView) getChildAt(1);
    }
}
