// Stand-in for androidx LinearLayoutManager: a one-column list; reads the visible rows of the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    /** The first row in [from, to) fully (or, if accepted, partly) inside the list. */
    public View findOneVisibleChild(int from, int to, boolean completelyVisible, boolean acceptPartial) {
        View partial = null;
        int top = view.list.getPaddingTop(), bottom = view.list.getHeight() - view.list.getPaddingBottom();
        for (int i = from; i < to; i++) {
            View child = view.getChildAt(i);
            boolean inside = child.getTop() >= top && child.getBottom() <= bottom;
            boolean overlaps = child.getBottom() > top && child.getTop() < bottom;
            if (inside || (!completelyVisible && overlaps)) return child;
            if (acceptPartial && overlaps && partial == null) partial = child;
        }
        return partial;
    }

    /** The number of visible rows. */
    public int getChildCount() {
        return view == null ? 0 : view.getChildCount();
    }

    /** The adapter position of a row. */
    public int getPosition(View child) {
        return view.getChildAdapterPosition(child);
    }

    public int findFirstVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : view.list.getFirstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : view.list.getLastVisiblePosition();
    }
}
