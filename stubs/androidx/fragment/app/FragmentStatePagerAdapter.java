// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter: one fragment per ViewPager page, added through a fragment manager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Unlike the library, it keeps no saved state for destroyed pages, so a page made again starts
 * empty. Pages are added to the manager at once, not batched into a transaction ending in
 * finishUpdate.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private final ArrayList<Fragment> pages = new ArrayList<>();
    private Fragment primary;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    /** The page's fragment, made and added with its view in the container when missing. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        while (pages.size() <= position) pages.add(null);
        Fragment page = pages.get(position);
        if (page == null && (page = getItem(position)) != null) {
            pages.set(position, page);
            if (page != primary) page.setMenuVisibility(false);
            manager.add(page, container.getId(), container, null);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < pages.size()) pages.set(position, null);
        manager.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object == primary) return;
        if (primary != null) primary.setMenuVisibility(false);
        primary = (Fragment) object;
        if (primary != null) primary.setMenuVisibility(true);
    }
}
