/*
 * Shows the pressed category's title as a toast when a share target in ShareDialogFragment's grid
 * is long-pressed, looking the category up by grid position in EntryCategory.values().
 */
package app.entries.ui;

import android.view.View;
import android.widget.AdapterView;

import com.feeds.app.entries.model.EntryCategory;
import com.feeds.app.util.AppUtils;

public final class ShareLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ShareDialogFragment fragment;

    public ShareLongClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final ShareDialogFragment shareDialog = this.fragment;
        EntryCategory category = EntryCategory.values()[position];
        AppUtils.showToast(shareDialog.getActivity(), shareDialog.getString(category.titleRes), false);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
