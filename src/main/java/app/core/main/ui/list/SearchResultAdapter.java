/*
 * Binds a paged list of Channel rows to plain one-line text rows. The AsyncPagedListDiffer holds
 * the list and works out changes off the main thread, and both the count and the items are read
 * from it. A tap opens the channel page built from the row's url.
 */
package app.core.main.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.feeds.core.seed.model.Channel;

import com.feeds.app.util.AppUtils;

/**
 * Channels found by the YouTube search (url holds the channel id); a row opens the channel.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows match by id and count as unchanged while the title is equal, since the title is the
     * only value shown.
     */
    public final AsyncPagedListDiffer<Channel> differ = new AsyncPagedListDiffer<>(this, new DiffUtil.ItemCallback<Channel>() {
        @Override
        public boolean areItemsTheSame(Channel oldItem, Channel newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(Channel oldItem, Channel newItem) {
            return oldItem.title.equals(newItem.title);
        }
    });

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null for a placeholder that is not loaded yet; such a row shows empty
        // text and takes no clicks.
        final Channel channel = differ.getItem(position);
        ((TextView) holder.itemView).setText(channel == null ? "" : channel.title);
        holder.itemView.setOnClickListener(channel == null ? null
                : (View view) -> AppUtils.openUrl(view.getContext(), AppUtils.channelUrl(channel.url)));
    }
}
