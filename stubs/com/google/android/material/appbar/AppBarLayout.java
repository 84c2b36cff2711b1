// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical LinearLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Expands the bar; it never collapses here, so nothing to do. */
    public void setExpanded(boolean expanded, boolean animate, boolean force) {
    }

    /** Nothing to do, as above. */
    public void setExpanded(boolean expanded) {
    }
}
