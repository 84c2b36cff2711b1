// Stand-in for MoPub MoPubRecyclerAdapter: places no ads, passes everything to the wrapped adapter.
package com.mopub.nativeads;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    @SuppressWarnings("unchecked")
    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter adapter, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        wrapped = adapter;
        setHasStableIds(adapter.hasStableIds());
        // Ranges are forwarded unshifted, because no ad slots sit between items.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    public int getOriginalPosition(int position) {
        // This is the identity here, because no ads are placed; MoPub maps a position past placed
        // ads back to the wrapped adapter's position.
        return position;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    public void loadAds(String adUnitId) {
    }

    public void loadAds(String adUnitId, RequestParameters parameters) {
    }

    public void refreshAds(String adUnitId) {
    }

    public void refreshAds(String adUnitId, RequestParameters parameters) {
    }

    public void destroy() {
    }
}
