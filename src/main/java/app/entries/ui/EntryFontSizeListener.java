package app.entries.ui;

import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;

/**
 * Redraws the entry pager when the detail font size preference changes.
 */
public final class EntryFontSizeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EntryPagerFragment entryFragment;

    public EntryFontSizeListener(EntryPagerFragment entryFragment) {
        this.entryFragment = entryFragment;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        final String[] keys = {"entry_detail_font_size"};
        // Acts only while isAdded() holds and neither isHidden() nor isRemoving() is set, and only for listed keys. A null
        // key is not in the list, so equals below never sees null.
        if (entryFragment.isAdded() && !entryFragment.isHidden() && !entryFragment.isRemoving() && Arrays.asList(keys).indexOf(key) != -1) {
            if (key.equals("entry_detail_font_size")) {
                final ViewGroup pager = entryFragment.pager;
                // A change that arrives before the pager and its adapter both exist redraws
                // nothing.
                if (pager != null && entryFragment.adapter != null) {
                    pager.invalidate();
                    // notify the pager adapter and its observers that the data changed
                    final PagerAdapter pagerAdapter = entryFragment.adapter;
                    // The observer field is read and called under the adapter's lock, so the null
                    // check and the call see the same value.
                    synchronized (pagerAdapter) {
                        final DataSetObserver observer = pagerAdapter.mViewPagerObserver;
                        if (observer != null) {
                            observer.onChanged();
                        }
                    }
                    pagerAdapter.mObservable.notifyChanged();
                }
            }
        }
    }
}
