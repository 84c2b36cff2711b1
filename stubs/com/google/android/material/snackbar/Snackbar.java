// Stand-in for com.google.android.material.snackbar.Snackbar: shown and hidden by the SnackbarManager.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    /** Dismiss events told to callbacks. */
    public static class Callback {
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;
    }

    /** Theme attributes that select the mtrl layout (the app's snackbarButtonStyle/TextViewStyle stand in as framework ones). */
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    /** The content's animation callback. */
    public interface ContentViewCallback {
    }

    final ViewGroup parent;
    /** The bar view; child 0 is the content. */
    public final ViewGroup view;
    /** Duration: -2 indefinite, -1 short, 0 long, else milliseconds. */
    public int duration;
    /** Has an action. */
    public boolean hasAction;
    /** The manager's callback: show() shows, dismiss(event) hides. */
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override public void show() {
            if (view.getParent() == null) {
                parent.addView(view, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            }
            SnackbarManager.getInstance().onShown(this);
        }

        @Override public void dismiss(int event) {
            parent.removeView(view);
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content, ContentViewCallback callback) {
        this.parent = parent;
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF323232);
        view.addView(content);
    }

    public int getDuration() {
        return duration;
    }
}
