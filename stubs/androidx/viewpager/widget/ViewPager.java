// Stand-in for androidx ViewPager: shows the current page full size, keeps one page on each side, pages by swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {
    private PagerAdapter adapter;
    private int current;
    /** Instantiated page objects by position. */
    private final SparseArray<Object> items = new SparseArray<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { dataSetChanged(); }
    };
    private final int slop;
    private float downX, downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            synchronized (adapter) { adapter.mViewPagerObserver = null; }
            adapter.startUpdate(this);
            for (int i = 0; i < items.size(); i++) adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            adapter.finishUpdate(this);
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        if (newAdapter != null) {
            synchronized (newAdapter) { newAdapter.mViewPagerObserver = observer; }
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page switches at once, where the real pager animates the
     * scroll when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        select(Math.max(0, Math.min(item, adapter.getCount() - 1)));
    }

    /**
     * Only onPageSelected is ever called here; the real pager also reports scroll offsets and
     * scroll state changes to these listeners.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void select(int item) {
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
        }
    }

    /** Drops pages the adapter reports gone (POSITION_NONE), moves moved ones, then fills in again. */
    void dataSetChanged() {
        int count = adapter.getCount(), newCurrent = current;
        SparseArray<Object> old = items.clone();
        items.clear();
        boolean updating = false;
        for (int i = 0; i < old.size(); i++) {
            int position = old.keyAt(i), moved = adapter.getItemPosition(old.valueAt(i));
            if (moved == -1) moved = position;
            if (moved == -2 || moved >= count) {
                if (!updating) adapter.startUpdate(this);
                updating = true;
                adapter.destroyItem(this, position, old.valueAt(i));
            } else {
                if (position == current) newCurrent = moved;
                items.put(moved, old.valueAt(i));
            }
        }
        if (updating) adapter.finishUpdate(this);
        select(Math.max(0, Math.min(newCurrent, count - 1)));
    }

    private void populate() {
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (Math.abs(position - current) > 1 || position >= count) {
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (int p = Math.max(0, current - 1); p <= Math.min(count - 1, current + 1); p++) {
            if (items.get(p) == null) items.put(p, adapter.instantiateItem(this, p));
        }
        if (count > 0) adapter.setPrimaryItem(this, current, items.get(current));
        adapter.finishUpdate(this);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    /** Each page sits one pager width further right than the page before it. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int offset = width * 2;
            for (int k = 0; adapter != null && k < items.size(); k++) {
                if (adapter.isViewFromObject(child, items.valueAt(k))) offset = width * (items.keyAt(k) - current);
            }
            child.layout(offset, 0, offset + width, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        float dx = Math.abs(ev.getX() - downX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > slop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // Any horizontal drag past the touch slop turns exactly one page on release, and the
            // content does not follow the finger; the real pager drags the pages and settles by
            // distance and fling velocity.
            if (Math.abs(dx) > slop) setCurrentItem(current + (dx < 0 ? 1 : -1));
        }
        return adapter != null;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
