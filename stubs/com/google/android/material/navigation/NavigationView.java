// Stand-in for com.google.android.material.navigation.NavigationView: header and menu rows from app:headerLayout / app:menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

public class NavigationView extends ScrollView {
    /** Item-selected listener. */
    public interface OnNavigationItemSelectedListener {
        /**
         * Material declares this method abstract; here it has a default that returns false, so an
         * implementation may leave it out.
         */
        default boolean onNavigationItemSelected(MenuItem item) {
            return false;
        }
    }

    static final String NS = "http://schemas.android.com/apk/res-auto";
    final LinearLayout list;
    final View header;
    final MenuBuilder menu;
    OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            TypedArray t = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(t.getColor(0, 0xFFFFFFFF));
            t.recycle();
        }
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        int res = attrs.getAttributeResourceValue(NS, "headerLayout", 0);
        header = res == 0 ? null : LayoutInflater.from(context).inflate(res, list, false);
        if (header != null) {
            list.addView(header);
        }
        // Rows follow every change of the menu: visibility, checked state, titles.
        menu = new MenuBuilder(context) {
            @Override public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                rows();
            }
        };
        res = attrs.getAttributeResourceValue(NS, "menu", 0);
        if (res != 0) {
            new MenuInflater(context).inflate(res, menu);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public View getHeaderView(int index) {
        return index == 0 ? header : null;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    void rows() {
        int first = header == null ? 0 : 1;
        list.removeViews(first, list.getChildCount() - first);
        rows(menu);
    }

    void rows(Menu m) {
        float dp = getResources().getDisplayMetrics().density;
        int group = 0;
        for (int i = 0; i < m.size(); i++) {
            final MenuItem item = m.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (list.getChildCount() > (header == null ? 0 : 1) && item.getGroupId() != group) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0x1F000000);
                list.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, Math.round(dp)));
            }
            group = item.getGroupId();
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextAppearance(android.R.style.TextAppearance_Material_Body2);
            row.setMinHeight(Math.round(48 * dp));
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
            row.setCompoundDrawablePadding(Math.round(32 * dp));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setBackgroundColor(item.isChecked() ? 0x1F000000 : 0);
            list.addView(row);
            if (item.hasSubMenu()) {
                rows(item.getSubMenu());
            } else {
                // The listener's return value is ignored here, unlike Material's NavigationView,
                // where a true result also marks a checkable item as checked.
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onNavigationItemSelected(item);
                    }
                });
            }
        }
    }
}
