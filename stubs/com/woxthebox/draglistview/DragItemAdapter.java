// Stand-in for the drag-sort list adapter (com.woxthebox.draglistview.DragItemAdapter); rows bind and click, dragging and swiping are not supported.
package com.woxthebox.draglistview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DragItemAdapter<VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** The rows. */
    public List<Item> mItemList = new ArrayList<>();

    public DragItemAdapter() {
        setHasStableIds(true);
    }

    /** The stable id of the row at that position. */
    public abstract long getUniqueItemId(int position);

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    public static class Item {
        public long id;
        public String text;

        public Item(long id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        /** Row click hook. */
        public void onItemClicked(View view) {
        }
    }
}
