/*
 * Opens the detail screen for one article on click, reading the category id and go-home flag from
 * the host's listener, which it casts to EntryDetailFragment. It starts EntryDetailActivity in
 * single-layout mode with request code 101, then finishes the current activity.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import app.entries.ui.EntryDetailFragment;
import app.feeds.core.seed.model.ArticleItem;

import com.syravo.mbunifu.ui.activities.EntryDetailActivity;

public final class EntryClickListener implements View.OnClickListener{
	public final EntryListHost owner;
	public final ArticleItem entry;

public EntryClickListener(final EntryListHost owner, final ArticleItem entry){
	this.owner = owner;
	this.entry = entry;
}
	@Override public final void onClick(final View v){
		// The cast throws ClassCastException if the host's listener is any other type.
		EntryDetailFragment fragment = (EntryDetailFragment) owner.listener;
		// When getActivity() returns null, the click does nothing.
		if( fragment.getActivity() != null) {

			
			Intent intent = new Intent(fragment.getActivity(), EntryDetailActivity.class);
			// The category id and go-home flag are copied from the fragment at click time.
			intent.putExtra("id", fragment.categoryId);
			intent.putExtra("entry_id", entry.id);
			intent.putExtra("entry_image_url", entry.thumbnailUrl);
			intent.putExtra("is_single_layout", true);
			intent.putExtra("is_go_home", fragment.isGoHome);
			fragment.getActivity().startActivityForResult(intent, 101);
			
			try {
				fragment.getActivity().finish();
			} catch (Exception e) {
				e.printStackTrace();
				fragment.getActivity().finish();
			}

		}
	}
}
