// Stand-in for androidx PagerAdapter, the ViewPager page adapter.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    /** Observers registered on the adapter. */
    public final DataSetObservable mObservable = new DataSetObservable();
    /** The ViewPager's own observer, null until the adapter is set on a pager. */
    public DataSetObserver mViewPagerObserver;

    public abstract int getCount();

    /** POSITION_UNCHANGED, POSITION_NONE, or the new position. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        synchronized (this) {
            if (mViewPagerObserver != null) mViewPagerObserver.onChanged();
        }
        mObservable.notifyChanged();
    }
}
