/*
 * Paged RecyclerView adapter for article rows. AsyncPagedListDiffer holds the current list and
 * compares versions with DIFF_CALLBACK. Each row shows a cleaned title, relative date, plain-text
 * description, optional thumbnail and bookmark mark, and rows whose page is not loaded yet are
 * cleared. Tapping a row opens one of two detail activities chosen by remote config, and a long
 * press builds a popup menu whose clicks go to the fragment. The listener is cast to
 * EntryListFragment, which supplies entries, position, category and search state.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.entries.ui.EntryListFragment;
import app.feeds.seed.AppPrefs;
import app.feeds.core.seed.model.ArticleItem;
import app.util.AdManager;
import com.feeds.app.util.AppUtils;
import app.util.FormatUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.ui.activities.EntryDetailActivity;
import com.syravo.mbunifu.ui.activities.EntryDetailsActivity;

import org.jsoup.parser.Parser;

public class EntryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final DiffUtil.ItemCallback<ArticleItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ArticleItem>() {
		@Override public boolean areItemsTheSame(final ArticleItem oldItem, final ArticleItem newItem){
			// Items match by guid when both have one, otherwise by database id; two items with id
			// 5 but guids a and b count as different.
			if (!TextUtils.isEmpty(oldItem.guid) && !TextUtils.isEmpty(newItem.guid)) {
				return oldItem.guid.equals(newItem.guid);
			}
			return oldItem.id == newItem.id;
		}

		@Override public boolean areContentsTheSame(final ArticleItem oldItem, final ArticleItem newItem) {
			// If the old guid is null, equals throws and the catch falls back to the comparison
			// below, which leaves out guid.
			try {
				return oldItem.id == newItem.id && oldItem.unread == newItem.unread &&
						oldItem.bookmarked == newItem.bookmarked && oldItem.timestamp == newItem.timestamp &&
						oldItem.guid.equals(newItem.guid);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return oldItem.id == newItem.id && oldItem.unread == newItem.unread &&
					oldItem.bookmarked == newItem.bookmarked && oldItem.timestamp == newItem.timestamp;
		}
	};
	/**
	 * Marker type only; rows cast the listener to EntryListFragment when clicked.
	 */
	public interface EntryActionListener {
	}
	/**
	 * Built around this adapter, so the differ posts its item change notifications straight to it.
	 */
	public final AsyncPagedListDiffer<ArticleItem> differ = new AsyncPagedListDiffer<>(this, DIFF_CALLBACK);
	public final int itemLayout;
	public final EntryActionListener listener;
	public final Context context;
	/**
	 * Both colors are resolved once from the theme; unread titles use the primary color and read
	 * ones the secondary.
	 */
	public final int primaryTextColor;
	public final int secondaryTextColor;

	public EntryListAdapter(final Context context, final int itemLayout, final EntryActionListener listener) {
		this.context = context;
		this.itemLayout = itemLayout;
		this.listener = listener;
		TypedValue resolvedAttr;

		Resources.Theme theme = context.getTheme();
		// One TypedValue serves both lookups, so each color is copied out of data before the next
		// resolveAttribute overwrites it.
		resolvedAttr = new TypedValue();
		theme.resolveAttribute(R.attr.appTextColorPrimary, resolvedAttr, true);
		primaryTextColor = resolvedAttr.data;
		theme.resolveAttribute(R.attr.appTextColorSecondary, resolvedAttr, true);
		secondaryTextColor = resolvedAttr.data;
	}

	@Override
	public int getItemCount() {
		return differ.getItemCount();
	}

	@Override
	public long getItemId(final int position) {
		final ArticleItem item = differ.getItem(position);
		// A null item is a page placeholder not yet loaded, so the default NO_ID is returned
		// instead.
		if (item != null) {
			return item.id;
		}

		return super.getItemId(position);
	}

	// Create new views (invoked by the layout manager)
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// create a new view
		final View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);

		return new EntryViewHolder(view);
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, final int position) {
		final EntryViewHolder holder = (EntryViewHolder) genericHolder;

		final ArticleItem item = differ.getItem(position);

		if (item != null) {
			holder.bindEntry(item);
		} else {
			// Placeholder rows are cleared so a recycled view does not keep showing the previous
			// article.
			holder.clean();
		}
	}


	public class EntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnCreateContextMenuListener {
		public ImageView thumbnail;
		public View bookmarkIcon;
		public TextView titleView;
		public TextView descriptionView;
		public TextView dateView;

		public EntryViewHolder(View view) {
			super(view);
			thumbnail = view.findViewById(R.id.imageView);
			bookmarkIcon = view.findViewById(R.id.bookmark);
			titleView = view.findViewById(R.id.titleTextView);
			descriptionView = view.findViewById(R.id.descriptionTextView);
			dateView = view.findViewById(R.id.dateTextView);
			view.setOnClickListener(this);
			view.setOnCreateContextMenuListener(this);
		}

		void bindEntry(final ArticleItem item){
			try {
				// jsoup strips markup and decodes entities in the title; on failure the raw title
				// is shown.
				titleView.setText(Parser.htmlParser().parseInput(item.title, "").text());
			} catch (Exception e) {
				titleView.setText(item.title);
				e.printStackTrace();
			}

			String dateText = item.dateText;
			try {


				// A nonzero timestamp gives a relative span such as 5 minutes ago, measured in
				// seconds. Without one, FormatUtils reformats the raw date text, and if either
				// step yields nothing the raw text stays.
				if (item.timestamp != 0) {
					final CharSequence date = DateUtils.getRelativeTimeSpanString(item.timestamp,
							System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
					if (!TextUtils.isEmpty(date)) {
						dateText = date.toString();
					}
				} else {

					final String date = FormatUtils.formatRelativeDate(dateText);
					if (!TextUtils.isEmpty(date)) {
						dateText = date;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			dateView.setText(dateText);

			String description = item.description;

			try {
				// jsoup first reduces the markup to text, then Html.fromHtml decodes anything
				// left, using the flags overload where the platform supports it.
				description = Parser.htmlParser().parseInput(description, "").text();
				if (AppUtils.supportsHtmlFlags()) {
					description = String.valueOf(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
				} else {
					//noinspection deprecation
					description = String.valueOf(Html.fromHtml(description));
				}

				// An empty result hides the description view so it takes no space.
				if (!TextUtils.isEmpty(description)) {
					descriptionView.setVisibility(View.VISIBLE);
					descriptionView.setText(description);
				} else {
					descriptionView.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				// On failure the unprocessed description is shown, and the view is made visible
				// only when that text is non-empty.
				descriptionView.setText(description);
				if (!TextUtils.isEmpty(descriptionView.getText())){
					descriptionView.setVisibility(View.VISIBLE);
				}
			}

			// unread is an int flag where 1 means unread.
			titleView.setTextColor(item.unread == 1?primaryTextColor:secondaryTextColor);
			descriptionView.setTextColor(secondaryTextColor);

			final String thumbUri = item.thumbnailUrl;

			boolean addThumbnails = true;
			try {
				// Thumbnails are shown unless the show_item_thumbnail preference is off.
				addThumbnails = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_item_thumbnail", true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!addThumbnails || TextUtils.isEmpty(thumbUri)) {
				thumbnail.setVisibility(View.GONE);
			} else {
				thumbnail.setVisibility(View.VISIBLE);

				try {
					final int thumbnailSize = AppUtils.getThumbnailSize(EntryListAdapter.this.context);

					RequestCreator request;

					// The branches differ only in that center-crop mode adds an error image. Both
					// set deferred, as Picasso's fit does, so the image is sized to the laid-out
					// view before centerCrop applies.
					if (AppPrefs.isCenterCropEnabled(context)) {
						request = Picasso.get().load(thumbUri);
						request.placeholder(thumbnailSize);
						request.error(thumbnailSize);
						request.deferred = true;
					} else {
						request = Picasso.get().load(thumbUri);
						request.placeholder(thumbnailSize);
						request.deferred = true;
					}

					request.centerCrop();
					request.into(thumbnail, null);

				} catch (Exception e) {
					// If the load cannot be set up, the thumbnail is hidden rather than left
					// showing an old image.
					thumbnail.setVisibility(View.GONE);
					e.printStackTrace();
				}

			}


			bookmarkIcon.setVisibility(item.bookmarked == 1?View.VISIBLE:View.GONE);
		}

		@Override public void onClick(final View v){
			if( listener != null ){
				final int position = getAdapterPosition();
				final EntryListFragment adapterFragment = (EntryListFragment) listener;
				final ArticleItem entry = adapterFragment.getEntry(position);

				if( entry != null){
					if( adapterFragment.getActivity() != null){
						final Intent startIntent = new Intent();

        // Remote config picks the screen: the single layout opens EntryDetailActivity with the
        // image URL, otherwise EntryDetailsActivity. A read failure keeps the latter.
        boolean useSingle = false;
        try{useSingle = FirebaseRemoteConfig.getInstance().getBoolean("show_single_entry_detail_layout");
        }catch(Exception e){e.printStackTrace();}

        if (useSingle) {
            startIntent.setClass(adapterFragment.getActivity(), EntryDetailActivity.class);
            startIntent.putExtra("entry_image_url", entry.thumbnailUrl);
            startIntent.putExtra("is_single_layout", true);
        } else {
            startIntent.setClass(adapterFragment.getActivity(), EntryDetailsActivity.class);
        }
						// These extras go to both screens: the fragment's list position, category,
						// entry id and search query.
						startIntent.putExtra("position", adapterFragment.position);
						startIntent.putExtra("id", adapterFragment.categoryId);
						startIntent.putExtra("entry_id", entry.id);
						startIntent.putExtra("search_query", adapterFragment.searchQuery);
						// Started from the fragment with request code 101, so the result is
						// delivered to the fragment.
						adapterFragment.startActivityForResult(startIntent, 101);
						
						// The interstitial is shown after the detail screen is launched, and only
						// if it has loaded.
						if (AdManager.interstitial.isReady()) {
							AdManager.interstitial.show();
						
					}
				}
			}
		}}

        /**
         * Clears the previous entry's text, image and bookmark from a placeholder row.
         */
        public void clean() {
            // Visibility of the description view is left as it was; only its text is reset.
            thumbnail.setImageDrawable(null);
            bookmarkIcon.setVisibility(View.GONE);
            titleView.setText("");
            descriptionView.setText("");
            dateView.setText("");

        }

		@Override public void onCreateContextMenu(final ContextMenu menu, final View view, final ContextMenu.ContextMenuInfo info)
		{
			final int position = getAdapterPosition();
			final EntryListFragment adapterFragment = (EntryListFragment) listener;
			// The long-pressed entry is stored on the fragment, which also receives the menu
			// clicks.
			adapterFragment.selectedEntry = adapterFragment.getEntry(position);
			if( adapterFragment.selectedEntry != null){
				final PopupMenu popup = new PopupMenu(view.getContext(), view);
				final MenuInflater menuInflater = new SupportMenuInflater(view.getContext());
				// The menu is inflated straight into the popup's menu, then item titles are
				// switched to match the entry's current bookmark and read state.
				menuInflater.inflate(R.menu.context_entry_list, popup.mMenu);

				final MenuItem favItem = popup.mMenu.findItem(R.id.context_selection_toggle_favorite);
				if (favItem != null ) { favItem.setTitle(adapterFragment.selectedEntry.bookmarked == 1 ? R.string.context_toggle_un_bookmark : R.string.context_toggle_bookmark);
				}

				final MenuItem readItem = popup.mMenu.findItem(R.id.context_selection_toggle_unread);
				if (readItem != null){ readItem.setTitle(adapterFragment.selectedEntry.unread == 1 ? R.string.context_toggle_read : R.string.context_toggle_unread);}

				final MenuItem openInBrowser = popup.mMenu.findItem(R.id.context_selection_open_in_browser);
				if (openInBrowser != null) {
					openInBrowser.setVisible(true);
				}

				// Menu item clicks go to the fragment, which must implement the popup's click
				// listener.
				popup.mMenuItemClickListener = adapterFragment;
				// tryShow returns false when the popup has no anchor, and that case is raised as
				// an exception.
				if (!popup.mPopup.tryShow()) {
					throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
				}
			}
		}

	}

}
