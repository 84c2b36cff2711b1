/*
 * Adapter for a drag-and-drop list whose rows show an item's text and a delete button. Each bind
 * attaches a DeleteClickListener carrying the row's title and id, which leads to the confirm
 * dialog and then the background delete. The drag mode and swipe flag from the constructor are
 * passed to every view holder, and appExecutors supplies the thread for deletes.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.feeds.seed.AppExecutors;

import com.syravo.mbunifu.R;
import com.woxthebox.draglistview.DragItemAdapter;

public class DraggableAdapter extends DragItemAdapter<DraggableAdapter.ItemViewHolder>{


	public int dragMode;
	public boolean swipeEnabled;
	public Activity activity;
	public AppExecutors appExecutors = new AppExecutors();
	public DraggableAdapter(Activity activity, int dragMode, boolean swipeEnabled){

        this.activity = activity;
		this.dragMode = dragMode;
		this.swipeEnabled = swipeEnabled;
	}

	@Override
	public long getUniqueItemId(int position) {
		// Returns the item's own id, so row identity follows the data rather than the position
		// while rows move.
		return mItemList.get(position).id;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_draggable, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		final String title = mItemList.get(position).text;
		long entryId = mItemList.get(position).id;
		holder.titleView.setText(title);
		// The item is stored as the row's tag so code holding only the view can reach its data.
		holder.itemView.setTag(mItemList.get(position));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, title,entryId));
	}


	public class ItemViewHolder extends DragItemAdapter.ViewHolder {

		public TextView titleView;
		public ImageView deleteButton;

		public ItemViewHolder(View itemView) {
			super(itemView, dragMode, swipeEnabled);

			titleView = itemView.findViewById(R.id.text);
			deleteButton = itemView.findViewById(R.id.delete);
		}

		/**
		 * Row taps do nothing; only the delete button reacts.
		 */
		@Override
		public void onItemClicked(View v) {

		}

	}
}
