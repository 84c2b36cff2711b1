/*
 * Shows one page per category in a ViewPager, with the current category's title above it. The
 * category list comes from a live database query that is observed for as long as the view exists.
 * setCategories copies each new list into the shared categories list that PagesAdapter reads, and
 * reload rebuilds the pages and refreshes the title. Each page is an EntryListFragment that
 * receives this fragment's position argument and its category id.
 */
package app.reader.core.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.entries.ui.EntryListFragment;
import app.feeds.core.seed.model.Category;

import com.syravo.mbunifu.MyApplication;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * All items (argument position 1) or bookmarks (position 2): a pager with one EntryListFragment
 * per category, read from the database and rebuilt when the categories change.
 */
public class AllEntriesFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public final List<Category> categories = new ArrayList<>();
    /**
     * Holds the joined ids and titles of the categories last shown. It starts empty, so an empty
     * first result builds the same key and triggers no rebuild.
     */
    public String categoriesKey = "";
    public ViewPager viewPager;
    public TextView pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_entries, container, false);
        pageTitle = view.findViewById(R.id.page_title);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagesAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppDatabase db = ((MyApplication) getActivity().getApplication()).getRepository().database;
        // Observed with the view's lifecycle, so results stop arriving once the view is destroyed.
        db.liveQuery(() -> db.categoryDao().getAll()).observe(getViewLifecycleOwner(), this::setCategories);
    }

    public void setCategories(List<Category> list) {
        StringBuilder key = new StringBuilder();
        for (Category category : list) {
            // For example, categories (3, "News") and (5, "Sport") give the key "3News\n5Sport\n".
            key.append(category.id).append(category.title).append('\n');
        }
        // Any write re-runs the query; the pages are rebuilt only when the categories differ.
        if (!key.toString().equals(categoriesKey)) {
            categoriesKey = key.toString();
            categories.clear();
            categories.addAll(list);
            reload();
        }
    }

    /**
     * Rebuilds every page, e.g. after a search is cleared.
     */
    public void reload() {
        // Does nothing until onCreateView has created the pager.
        if (viewPager != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            // notifyDataSetChanged does not fire a page change, so the title is refreshed by hand
            // for the current item.
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Shows the current page's category above the pager.
     */
    @Override
    public void onPageSelected(int index) {
        // An index past the end of the list, such as page 0 of an empty list, shows an empty
        // title.
        pageTitle.setText(index < categories.size() ? categories.get(index).title : "");
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public class PagesAdapter extends FragmentStatePagerAdapter {
        public PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            Bundle args = new Bundle();
            // Pages inherit this fragment's position argument, or 1 when it is absent.
            // getArguments must not be null here.
            args.putInt("position", getArguments().getInt("position", 1));
            args.putInt("id", categories.get(index).id);
            Fragment page = new EntryListFragment();
            page.setArguments(args);
            return page;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy every current page and create it again
         * from getItem, so the pages follow the new category order.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
