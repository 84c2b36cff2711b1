/*
 * Builds an entry's detail screen. onCreateView reads the arguments and sizes the text, then
 * onActivityCreated loads the entry and up to five other entries of its feed on the view model's
 * network executor. Both results go back to the main thread, where show() fills the header, text
 * and image, and showOtherEntries() adds one tappable row per other entry. The loaded entry is
 * kept in a field so onEntryAction can share or open its link.
 */
package app.entries.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.feeds.core.seed.model.ArticleItem;
import app.list.EntryClickListener;
import app.list.EntryListHost;
import app.sync2.FeedViewModel;
import app.sync2.MarkEntryReadTask;
import com.feeds.app.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.syravo.mbunifu.R;

import java.util.Collections;
import java.util.List;

/**
 * Shows one entry (args "id" = category, "entry_id"), marks it read when the screen opened on it,
 * and lists other entries of its feed.
 */
public class EntryDetailFragment extends Fragment {
    /** The category id from arg "id"; EntryClickListener sends it on as "id". */
    public int categoryId;
    /**
     * Entry shown on this page, from arg "entry_id"; 0 when no arguments were given.
     */
    public int entryId;
    public boolean isGoHome;
    /**
     * Last loaded entry, or null before the load ends or when no row matched; onEntryAction does
     * nothing while it is null.
     */
    public ArticleItem entry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryId = getArguments().getInt("id");
            entryId = getArguments().getInt("entry_id");
        }
        isGoHome = getActivity().getIntent().getBooleanExtra("is_go_home", false);
        // Integer.parseInt throws on a stored size that is not a number; a stored 3, for instance,
        // gives 12 + 2 * 3 = 18 sp.
        final View view = inflater.inflate(R.layout.fragment_entry_detail, container, false);
        // Font size index 0..4 (2 = normal) gives 12..20 sp.
        final String size = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("entry_detail_font_size", "2");
        ((TextView) view.findViewById(R.id.descriptionTextView)).setTextSize(12 + 2 * Integer.parseInt(size));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A page counts as opened when its entry id equals the activity's "entry_id" extra (0 when
        // absent), so only that one page marks its entry read here.
        final FeedViewModel viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        // The entry the screen opened on; EntryPagerFragment marks the pages swiped to.
        final boolean opened = entryId == getActivity().getIntent().getIntExtra("entry_id", 0);
        // The database reads and the read mark run on a worker thread; when no entry matches, the
        // other-entries query is skipped and an empty list is shown.
        viewModel.executors.networkIO.execute(() -> {
            final ArticleItem item = viewModel.container.database.entryDao().findEntry(entryId);
            final List<ArticleItem> others = item == null ? Collections.<ArticleItem>emptyList()
                    : viewModel.container.database.entryDao().otherEntriesOfFeed(item.sourceId, entryId, 5);
            if (opened) {
                new MarkEntryReadTask(viewModel, entryId).run();
            }
            // The main looper, not View.post, which can drop a result posted while the view attaches.
            new Handler(Looper.getMainLooper()).post(() -> {
                show(item);
                showOtherEntries(others);
            });
        });
    }

    /**
     * Keeps the item even when the view is gone, so the menu actions still work, but fills the
     * fields only while a view exists. A null description shows no text.
     */
    public void show(ArticleItem item) {
        entry = item;
        if (item == null || getView() == null) {
            return;
        }
        ((TextView) getView().findViewById(R.id.titleTextView)).setText(item.title);
        ((TextView) getView().findViewById(R.id.dateTextView)).setText(date(item));
        ((TextView) getView().findViewById(R.id.descriptionTextView)).setText(
                Html.fromHtml(item.description == null ? "" : item.description, Html.FROM_HTML_MODE_LEGACY));
        // The image is made visible only for a non-empty thumbnail URL; Picasso loads it
        // asynchronously without a callback.
        if (!TextUtils.isEmpty(item.thumbnailUrl)) {
            final ImageView image = getView().findViewById(R.id.imageView);
            image.setVisibility(View.VISIBLE);
            Picasso.get().load(item.thumbnailUrl).into(image, null);
        }
    }

    /** Rows of other entries of the feed below the text; a tap opens one through EntryClickListener. */
    public void showOtherEntries(List<ArticleItem> others) {
        // Returns when the view was destroyed before the result arrived.
        if (getView() == null) {
            return;
        }
        final ViewGroup list = getView().findViewById(R.id.otherEntriesList);
        final EntryListHost host = new EntryListHost();
        host.listener = this;
        for (ArticleItem other : others) {
            final View row = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_entry_compact_media, list, false);
            ((TextView) row.findViewById(R.id.titleTextView)).setText(other.title);
            ((TextView) row.findViewById(R.id.dateTextView)).setText(date(other));
            final ImageView image = row.findViewById(R.id.imageView);
            if (TextUtils.isEmpty(other.thumbnailUrl)) {
                image.setVisibility(View.GONE);
            } else {
                Picasso.get().load(other.thumbnailUrl).into(image, null);
            }
            // The bookmark mark shows only when bookmarked is exactly 1.
            row.findViewById(R.id.bookmark).setVisibility(other.bookmarked == 1 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new EntryClickListener(host, other));
            list.addView(row);
        }
    }

    /**
     * A timestamp of 0 means no parsed date, so the feed's own date text is shown; any other
     * timestamp, such as one an hour old, shows as a relative span from now.
     */
    static CharSequence date(ArticleItem item) {
        return item.timestamp != 0 ? DateUtils.getRelativeTimeSpanString(item.timestamp) : item.dateText;
    }

    /** Share and open-in-browser items of the detail menu, for the shown entry. */
    public boolean onEntryAction(int itemId) {
        // Returns true when an item was handled and false otherwise, including while no entry is
        // loaded.
        if (entry == null) {
            return false;
        }
        if (itemId == R.id.menu_open_in_browser) {
            AppUtils.openUrl(getActivity(), entry.link);
            return true;
        }
        if (itemId == R.id.menu_share) {
            // The dialog gets the link under the key "shareBody" and is shown with the tag
            // "share".
            final ShareDialogFragment dialog = new ShareDialogFragment();
            final Bundle args = new Bundle();
            args.putString("shareBody", entry.link);
            dialog.setArguments(args);
            dialog.show(getActivity().getSupportFragmentManager(), "share");
            return true;
        }
        return false;
    }
}
