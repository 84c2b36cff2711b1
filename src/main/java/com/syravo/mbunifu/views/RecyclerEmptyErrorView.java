/*
 * A RecyclerView that toggles a separate empty view. It registers an observer on each adapter it
 * receives and recomputes the empty view's visibility on setAdapter, on setEmptyView and on every
 * full data change.
 */
package com.syravo.mbunifu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows its empty view while the adapter has no items.
 */
public class RecyclerEmptyErrorView extends RecyclerView {
    public View emptyView;

    /**
     * Only onChanged, which notifyDataSetChanged triggers, is overridden; the item-range callbacks
     * keep their default empty bodies.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public RecyclerEmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the old adapter first stops its later changes from toggling the empty
        // view and keeps the observer from being registered twice.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void updateEmptyView() {
        // Nothing happens until both the view and the adapter are set. Both setters call this, so
        // they can run in either order.
        if (emptyView != null && getAdapter() != null) {
            emptyView.setVisibility(getAdapter().getItemCount() == 0 ? VISIBLE : GONE);
        }
    }
}
