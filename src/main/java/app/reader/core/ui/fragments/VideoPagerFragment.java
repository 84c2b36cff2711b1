/*
 * Holds a tab strip above a ViewPager of video pages, plus a dialog for managing the sources. The
 * view model's typesResult feeds setSources, which copies the sources into the shared sources list
 * read by PagesAdapter and fillSources. setSources rebuilds the tabs every time and rebuilds the
 * pages only when an id or kind changes. onActivityCreated starts loading the sources, enqueues
 * the type refresh work and shows the YouTube terms dialog while its preference is unset. The menu
 * opens either the sources manager or the search screen.
 */
package app.reader.core.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.entries.ui.DialogFragmentHost;
import app.entries.ui.YoutubeVideosFragment;
import app.feeds.core.seed.model.Source;
import app.list.DraggableAdapter;
import app.sync2.LoadSourcesTask;
import app.sync2.YoutubeViewModel;

import com.feeds.app.util.AppUtils;
import com.syravo.mbunifu.R;
import com.syravo.mbunifu.service.YoutubeTypeSyncWorker;
import com.syravo.mbunifu.ui.activities.YoutubeSearchActivity;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Videos: one tab and one YoutubeVideosFragment page per stored source (channel or playlist).
 * Opening it refreshes the sources' titles and kinds from the YouTube API once.
 */
public class VideoPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public final List<Source> sources = new ArrayList<>();
    /**
     * Holds the joined id, YouTube id and kind of the sources whose pages are built; setSources
     * compares against it.
     */
    public String sourcesKey = "";
    public ViewPager viewPager;
    public LinearLayout tabs;
    /**
     * Null until showSources first runs. setSources refills it only when it exists.
     */
    public DraggableAdapter sourcesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_videos, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_pager, container, false);
        tabs = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagesAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model comes back when the view is recreated.
        YoutubeViewModel viewModel = new ViewModelProvider(this).get(YoutubeViewModel.class);
        viewModel.typesResult.observe(getViewLifecycleOwner(), this::setSources);
        // LoadSourcesTask runs on the network executor, off the main thread, and is given the view
        // model.
        viewModel.executors.networkIO.execute(new LoadSourcesTask(viewModel));

        HashMap<String, Object> input = new HashMap<>();
        input.put("is_type_video", false);
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(YoutubeTypeSyncWorker.class);
        request.mWorkSpec.input = new Data(input);
        // KEEP leaves an already pending or running "type_refresh_work" in place and drops this
        // request, so reopening the screen does not queue duplicates. The input sets is_type_video
        // to false for the worker.
        WorkManager.getInstance().beginUniqueWork("type_refresh_work", ExistingWorkPolicy.KEEP, request.build()).enqueue();

        if (!PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("youtube_terms_and_privacy", false)) {
            // Shown on the parent fragment manager with the tag youtube_terms whenever the
            // preference is still false.
            new DialogFragmentHost().show(getFragmentManager(), "youtube_terms");
        }
    }

    public void setSources(List<Source> list) {
        // A null result is ignored, which leaves the current tabs and pages in place.
        if (list == null) {
            return;
        }
        sources.clear();
        sources.addAll(list);
        StringBuilder key = new StringBuilder();
        // Tabs are rebuilt on every result, so new titles always show.
        tabs.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            Source source = list.get(i);
            // For example, id 2, YouTube id "UCabc" and kind 1 add "2UCabc1\n" to the key. Titles
            // are left out of the key.
            key.append(source.id).append(source.youtubeId).append(source.type).append('\n');
            TextView tab = new TextView(getActivity());
            // Adds 12 dp of padding on each side, converted to pixels for the screen density.
            int padding = AppUtils.dpToPx(getActivity(), 12);
            tab.setPadding(padding, padding, padding, padding);
            tab.setAllCaps(true);
            tab.setText(source.title);
            // Copied into a final local so that each tab's listener selects its own page.
            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabs.addView(tab);
        }
        // Title changes only relabel the tabs; a changed id or kind rebuilds the pages.
        if (!key.toString().equals(sourcesKey)) {
            sourcesKey = key.toString();
            viewPager.getAdapter().notifyDataSetChanged();
        }
        // Called after the rebuild so that the new tab views get the right alpha for the current
        // page.
        onPageSelected(viewPager.getCurrentItem());
        // An open sources manager is refilled so its rows match the new list.
        if (sourcesAdapter != null) {
            fillSources();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_preference) {
            showSources();
            return true;
        }
        if (item.getItemId() != R.id.menu_search_youtube) {
            // Other items return false so that the activity or other fragments can handle them.
            return false;
        }
        startActivity(new Intent(getActivity(), YoutubeSearchActivity.class));
        return true;
    }

    /** The sources manager: a row per stored source, each with its delete button. */
    public void showSources() {
        // Each time the manager opens, a new adapter replaces any earlier one.
        sourcesAdapter = new DraggableAdapter(getActivity(), R.id.text, false);
        fillSources();
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(sourcesAdapter);
        new AlertDialog.Builder(getActivity()).setTitle(R.string.sources).setView(list).create().show();
    }

    /** DeleteEntryTask reads a row's id as its index in the stored sources. */
    public void fillSources() {
        // Rows are rebuilt from scratch: row i carries id i and the title of sources[i].
        sourcesAdapter.mItemList.clear();
        for (int i = 0; i < sources.size(); i++) {
            sourcesAdapter.mItemList.add(new DragItemAdapter.Item(i, sources.get(i).title));
        }
        sourcesAdapter.notifyDataSetChanged();
    }

    /** Marks the current page's tab. */
    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The current tab is fully opaque and the others are at half alpha. An index with no
            // matching tab leaves every tab at half.
            tabs.getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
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
            Source source = sources.get(index);
            Bundle args = new Bundle();
            // These arguments give the page the source's id, its YouTube id and its kind.
            args.putInt("type_id", source.id);
            args.putString("unique_id", source.youtubeId);
            args.putInt("is_channel", source.type);
            Fragment page = new YoutubeVideosFragment();
            page.setArguments(args);
            return page;
        }

        @Override
        public int getCount() {
            return sources.size();
        }

        @Override
        public CharSequence getPageTitle(int index) {
            return sources.get(index).title;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, so the pages follow a
            // reordered or changed source list.
            return POSITION_NONE;
        }
    }
}
