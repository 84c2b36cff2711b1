// Stand-in for androidx DrawerLayout: the first children fill it, the child with a layout_gravity is the drawer, shown over them while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens and closes at once, with no slide or drag. The gravity arguments are ignored, and opening
 * or closing when no child has a layout_gravity does nothing, where the library throws. Listeners
 * get one slide of 1 or 0, then opened or closed, then state 0, with no dragging or settling
 * states.
 */
public class DrawerLayout extends ViewGroup {
    /** Drawer listeners, null until the first one is added. */
    public List<DrawerListener> mListeners;
    private boolean open;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrawerListener(DrawerListener listener) {
        if (mListeners == null) mListeners = new ArrayList<>();
        mListeners.add(listener);
    }

    /**
     * True whenever any drawer is open, whatever gravity is asked for.
     */
    public boolean isDrawerOpen(int gravity) {
        return open && drawer() != null;
    }

    public void openDrawer(int gravity) {
        setOpen(true);
    }

    public void closeDrawer(int gravity) {
        setOpen(false);
    }

    private void setOpen(boolean opened) {
        View drawer = drawer();
        if (drawer == null || opened == open) return;
        open = opened;
        drawer.setVisibility(opened ? VISIBLE : GONE);
        if (mListeners == null) return;
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            l.onDrawerSlide(drawer, opened ? 1f : 0f);
            if (opened) l.onDrawerOpened(drawer);
            else l.onDrawerClosed(drawer);
            l.onDrawerStateChanged(0);
        }
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity != 0) return getChildAt(i);
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        if (((LayoutParams) child.getLayoutParams()).gravity != 0) child.setVisibility(open ? VISIBLE : GONE);
    }

    /** A touch beside the open drawer closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = drawer();
        // Fires only when the touch is right of the drawer, so a drawer laid out from the end side
        // is not covered.
        if (open && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > drawer.getRight()) {
            closeDrawer(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
        int maxDrawer = width - (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.gravity == 0) {
                measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0,
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0);
            } else {
                int w = lp.width >= 0 ? Math.min(lp.width, width) : maxDrawer;
                child.measure(MeasureSpec.makeMeasureSpec(w, lp.width == LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = lp.gravity == 0 ? lp.leftMargin : 0, top = lp.gravity == 0 ? lp.topMargin : 0;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        /** android:layout_gravity; non-zero marks the drawer. */
        public int gravity;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, 0);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) gravity = ((LayoutParams) source).gravity;
        }
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
