/*
 * Binds a paged list of feed videos to RecyclerView rows. submitList stores the list and hands it
 * to an AsyncPagedListDiffer, which works out changes off the main thread and drives getItemCount
 * and onBindViewHolder. getItemId reads the stored list instead, so that asking for an id does not
 * page in more items. Rows whose page has not loaded are blank and cannot be tapped; taps on
 * loaded rows go to the VideoAdapterListener.
 */
package app.list;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.feeds.core.seed.model.FeedItem;


import com.squareup.picasso.Picasso;
import com.syravo.mbunifu.R;

/**
 * Videos of one source, page by page: thumbnail with duration, title, channel, date and views.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public final Context context;
    public final VideoAdapterListener listener;
    /** Channel names are shown for channel sources only. */
    public boolean channelNameVisible;
    /** The shown list; read directly where an item must not page in more (ids). */
    public PagedList<FeedItem> videos;
    /**
     * Two items are the same row when their ids match. Only a change in the views text counts as
     * changed content, so a loaded row is rebound when its views differ and is otherwise left as
     * drawn.
     */
    public final AsyncPagedListDiffer<FeedItem> differ = new AsyncPagedListDiffer<>(this, new DiffUtil.ItemCallback<FeedItem>() {
        @Override
        public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
            return TextUtils.equals(oldItem.views, newItem.views);
        }
    });

    public VideoListAdapter(Context context, VideoAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void submitList(PagedList<FeedItem> list) {
        videos = list;
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    /** -1 while the row's page is not loaded. */
    @Override
    public long getItemId(int position) {
        // The bound check uses the differ's count. A null item is a placeholder for a page that
        // has not loaded yet.
        final FeedItem item = position < getItemCount() ? videos.get(position) : null;
        return item == null ? -1 : item.id;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // differ.getItem also tells the paged list which position is in use, so binding near the
        // end loads more. It returns null for a placeholder.
        final FeedItem item = differ.getItem(position);
        holder.titleView.setText(item == null ? "" : item.title);
        // Visibility is set before the null check, so placeholder rows follow channelNameVisible
        // too.
        holder.channelView.setVisibility(channelNameVisible ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(item == null ? null : (View view) -> listener.onVideoClick(item));
        if (item == null) {
            return;
        }
        holder.channelView.setText(item.channel);
        holder.durationView.setText(item.duration);
        // Date and views share one line: a relative date such as "3 days ago", a middle dot, then
        // video_views filled in with the views text.
        holder.dateView.setText(DateUtils.getRelativeTimeSpanString(item.dateMillis) + " · "
                + context.getString(R.string.video_views, item.views));
        // Picasso loads the thumbnail asynchronously. The null callback means nothing happens on
        // success or error.
        Picasso.get().load(item.thumbUrl).into(holder.thumbnail, null);
    }

    /**
     * Looks up the row's views once, at creation, so binding only sets their contents.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView durationView, titleView, channelView, dateView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            durationView = itemView.findViewById(R.id.durationTextView);
            titleView = itemView.findViewById(R.id.titleTextView);
            channelView = itemView.findViewById(R.id.channelTextView);
            dateView = itemView.findViewById(R.id.dateTextView);
        }
    }

    /** Row actions of the host. */
    public interface VideoAdapterListener {
        /** A tap on a loaded row. */
        void onVideoClick(FeedItem item);
    }
}
