/*
 * Shows a toast with a category's title when its row is long-pressed. The row position indexes
 * EntryCategory.values() directly, so rows must follow the enum's declaration order.
 */
package app.entries.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.feeds.app.entries.model.EntryCategory;
import com.feeds.app.util.AppUtils;

public final class CategoryLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ShareLinkDialogFragment fragment;

    public CategoryLongClickListener(ShareLinkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment fragment = this.fragment;
        EntryCategory category = EntryCategory.values()[position];
        AppUtils.showToast(fragment.getActivity(), fragment.getString(category.titleRes), false);
        // Returning false leaves the long press unconsumed, so other handlers can still react to
        // it.
        return false;
    }
}
