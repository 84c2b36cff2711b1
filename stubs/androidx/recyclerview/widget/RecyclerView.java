// Stand-in for androidx RecyclerView: a platform GridView (one column for a linear list) fed through a BaseAdapter bridge.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    final GridView list;
    private LayoutManager layout;
    private Adapter adapter;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final HashMap<View, ViewHolder> holders = new HashMap<>();
    private final State state = new State();
    private final Bridge bridge = new Bridge();
    /**
     * Only onChanged is overridden, so every range notification rebinds the whole list, where
     * RecyclerView updates just the affected rows.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { bridge.notifyDataSetChanged(); }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        list = new GridView(context);
        list.setNumColumns(1);
        // The padding belongs to the scrolling list, as a RecyclerView scrolls inside its padding.
        list.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setPadding(0, 0, 0, 0);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            int lastFirst;
            @Override public void onScrollStateChanged(AbsListView v, int s) {
                for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(RecyclerView.this, s);
            }
            @Override public void onScroll(AbsListView v, int first, int visible, int total) {
                if (list.getNumColumns() > 1) fitRows();
                // dy is the change in the first visible position, not pixels as in a real
                // RecyclerView, and dx is always 0.
                int dy = first - lastFirst;
                lastFirst = first;
                for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(RecyclerView.this, 0, dy);
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        list.measure(widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(list.getMeasuredWidth(), widthSpec), resolveSize(list.getMeasuredHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        list.layout(0, 0, r - l, b - t);
    }

    /**
     * Makes each grid row as tall as its tallest cell, as GridLayoutManager does: GridView takes a row's height from its
     * last cell. Runs after every layout and scroll, both of which end by reporting a scroll.
     */
    private void fitRows() {
        int columns = list.getNumColumns(), count = list.getChildCount(), top = Integer.MAX_VALUE;
        for (int i = 0; i < Math.min(columns, count); i++) top = Math.min(top, list.getChildAt(i).getTop());
        for (int row = 0; row < count; row += columns) {
            int end = Math.min(row + columns, count), height = 0;
            for (int i = row; i < end; i++) height = Math.max(height, list.getChildAt(i).getHeight());
            for (int i = row; i < end; i++) {
                View cell = list.getChildAt(i);
                cell.measure(MeasureSpec.makeMeasureSpec(cell.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                cell.layout(cell.getLeft(), top, cell.getRight(), top + height);
            }
            top += height + list.getVerticalSpacing();
        }
    }

    /** The visible rows, as with a real RecyclerView. */
    @Override
    public int getChildCount() {
        return list == null ? 0 : list.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return list == null ? null : list.getChildAt(index);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return list.canScrollVertically(direction);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.view = this;
        list.setNumColumns(layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spans : 1);
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        bridge.notifyDataSetChanged();
    }

    public void removeItemDecorationAt(int index) {
        decorations.remove(index);
        bridge.notifyDataSetChanged();
    }

    /**
     * The animator is ignored, so rows change without animation, unlike RecyclerView, which keeps
     * and runs it.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
        adapter = newAdapter;
        holders.clear();
        if (newAdapter != null) newAdapter.registerAdapterDataObserver(observer);
        list.setAdapter(bridge);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void smoothScrollToPosition(int position) {
        list.smoothScrollToPosition(position);
    }

    public void scrollToPosition(int position) {
        list.setSelection(position);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = holders.get(child);
        return holder == null ? NO_POSITION : holder.position;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = holders.get(getChildAt(i));
            if (holder != null && holder.position == position) return holder;
        }
        return null;
    }

    private final class Bridge extends BaseAdapter {
        final ArrayList<Integer> types = new ArrayList<>();

        @Override public int getCount() { return adapter == null ? 0 : adapter.getItemCount(); }
        @Override public Object getItem(int position) { return null; }
        @Override public long getItemId(int position) { return position < getCount() ? adapter.getItemId(position) : -1; }
        @Override public boolean hasStableIds() { return adapter != null && adapter.hasStableIds(); }
        /**
         * GridView is told of a fixed 16 view types, while RecyclerView takes any number of
         * distinct types.
         */
        @Override public int getViewTypeCount() { return 16; }

        @Override public int getItemViewType(int position) {
            Integer type = adapter.getItemViewType(position);
            if (!types.contains(type)) types.add(type);
            return types.indexOf(type);
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
                View v = holder.itemView;
                holder.padding = new Rect(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
                holders.put(v, holder);
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            if (!decorations.isEmpty()) {
                Rect sum = new Rect(holder.padding), offsets = new Rect();
                for (ItemDecoration d : decorations) {
                    offsets.setEmpty();
                    d.getItemOffsets(offsets, holder.itemView, RecyclerView.this, state);
                    sum.set(sum.left + offsets.left, sum.top + offsets.top, sum.right + offsets.right, sum.bottom + offsets.bottom);
                }
                // Decoration offsets are added to the row's own padding, inside the view, rather
                // than laid out as space around it as RecyclerView does.
                holder.itemView.setPadding(sum.left, sum.top, sum.right, sum.bottom);
            }
            return holder.itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();
        private boolean stableIds;

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void setHasStableIds(boolean hasStableIds) {
            stableIds = hasStableIds;
        }

        public boolean hasStableIds() {
            return stableIds;
        }

        public void registerAdapterDataObserver(AdapterDataObserver o) {
            observers.add(o);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver o) {
            observers.remove(o);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
        }
    }

    /** Range events default to onChanged, which redraws the list. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * Unlike RecyclerView, whose observer defaults do nothing, each range event here becomes a
         * full onChanged.
         */
        public void onItemRangeChanged(int start, int count) {
            onChanged();
        }

        public void onItemRangeInserted(int start, int count) {
            onChanged();
        }

        public void onItemRangeRemoved(int start, int count) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        Rect padding;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position this holder is bound to. */
        public final int getAdapterPosition() {
            // Gives the last bound position even after the data has changed, where the real method
            // can give NO_POSITION until layout.
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView view;
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }
}
