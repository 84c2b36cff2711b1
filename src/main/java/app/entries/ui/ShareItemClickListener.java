/*
 * Shares the app-level text when a target in ShareDialogFragment's grid is tapped: it wraps the
 * app name and share body in a bundle through AppUtils, then dismisses the dialog.
 */
package app.entries.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.feeds.app.entries.model.EntryCategory;
import com.feeds.app.util.AppUtils;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    public final ShareDialogFragment fragment;

    public ShareItemClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareDialogFragment shareDialog = this.fragment;
        EntryCategory socialMediaApp = EntryCategory.values()[position];
        Bundle bundle = AppUtils.buildShareBundle(shareDialog.appName,
                shareDialog.shareBody,"","","");
        // Only the Android category gets its own path here; every other one, Facebook included,
        // uses the generic share with the target's package name.
        if(socialMediaApp.name().equalsIgnoreCase(EntryCategory.ANDROID.name())){
            AppUtils.shareAndroid(shareDialog.getActivity(),bundle);
        }else{
            AppUtils.shareGeneric(shareDialog.getActivity(),bundle,
                    shareDialog.shareBody,
                    socialMediaApp.packageName);
        }
        shareDialog.getDialog().dismiss();
    }
}
