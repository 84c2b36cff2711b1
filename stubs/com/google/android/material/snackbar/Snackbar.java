// Stand-in for com.google.android.material.snackbar.Snackbar: shown and hidden by the manager c.d.b.c.y.p.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c.d.b.c.y.p;

public class Snackbar {
    /** Theme attributes that select the mtrl layout (the app's snackbarButtonStyle/TextViewStyle stand in as framework ones). */
    public static final int[] s = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    /** The content's animation callback. */
    public interface ContentViewCallback {
    }

    final ViewGroup parent;
    /** The bar view; child 0 is the content. */
    public final ViewGroup g;
    /** Duration: -2 indefinite, -1 short, 0 long, else milliseconds. */
    public int i;
    /** Has an action. */
    public boolean u;
    /** The manager's callback: a() shows, b(event) hides. */
    public final p.b r = new p.b() {
        @Override public void a() {
            if (g.getParent() == null) {
                parent.addView(g, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            }
            p.b().f(this);
        }

        @Override public void b(int event) {
            parent.removeView(g);
            p.b().e(this);
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content, ContentViewCallback callback) {
        this.parent = parent;
        g = new FrameLayout(context);
        g.setBackgroundColor(0xFF323232);
        g.addView(content);
    }

    public int i() {
        return i;
    }
}
