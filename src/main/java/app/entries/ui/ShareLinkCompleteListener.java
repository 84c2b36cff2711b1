/*
 * Finishes a share once Firebase has tried to shorten the dynamic link built by
 * DynamicLinkClickListener. It writes the link it settles on, short or long, into the dialog's
 * shareBody field, builds a bundle from the dialog's shareSubject and that link, and hands it to
 * the Facebook, Android or generic share in AppUtils.
 */
package app.entries.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.feeds.app.entries.model.EntryCategory;
import com.feeds.app.util.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class ShareLinkCompleteListener implements OnCompleteListener<ShortDynamicLink> {
    public final ShareLinkDialogFragment dialog;
    public final Uri dynamicLink;
    public final EntryCategory platform;
    public final Activity activity;
    /**
     * Holds the dialog's share body as it was when the request started, so it keeps the
     * pre-shortening text even after shareBody is overwritten.
     */
    public final String title;

    public ShareLinkCompleteListener(ShareLinkDialogFragment dialog, Uri dynamicLink, EntryCategory socialMediaApp, Activity activity, String shareBody) {
        this.dialog = dialog;
        this.dynamicLink = dynamicLink;
        this.platform = socialMediaApp;
        this.activity = activity;
        this.title = shareBody;
    }

    @Override
    public final void onComplete(Task<ShortDynamicLink> task) {
        ShareLinkDialogFragment shareDialog = this.dialog;
        Uri uri = this.dynamicLink;
        EntryCategory platform = this.platform;
        Activity activity = this.activity;
        String title = this.title;
        Bundle bundle;
        if (task.isSuccessful()) {
            String shortLink = task.getResult().getShortLink().toString();
            task.getResult().getPreviewLink().toString();
            // An empty short link leaves shareBody unchanged, so the bundle then carries whatever
            // body the dialog already had.
            if (!TextUtils.isEmpty(shortLink)) {
                shareDialog.shareBody = shortLink;
            }
            bundle = AppUtils.buildShareBundle(shareDialog.shareSubject,
                    shareDialog.shareBody,"","","");
            // Facebook and Android return after sharing; any other category falls through to the
            // generic share at the end.
            if(platform.name().equalsIgnoreCase(EntryCategory.FACEBOOK.name())){
                AppUtils.shareFacebook(activity, bundle,title, platform.packageName);
                return;
            }else if(platform.name().equalsIgnoreCase(EntryCategory.ANDROID.name())){
                AppUtils.shareAndroid(activity,bundle);
                return;
            }
        }else{
            // Fall back to the long link when shortening failed
            String longLink = uri.toString();
            shareDialog.shareBody = longLink;
            bundle = AppUtils.buildShareBundle(shareDialog.shareSubject,
                    longLink,"","","");
            if(platform.name().equalsIgnoreCase(EntryCategory.FACEBOOK.name())){
                AppUtils.shareFacebook(activity,bundle,title, platform.packageName);
                return;
            }else if(platform.name().equalsIgnoreCase(EntryCategory.ANDROID.name())){
                AppUtils.shareAndroid(activity,bundle);
                return;
            }
        }
        // Reached from either branch for other categories, with the bundle holding the short or
        // long link and title holding the original body.
        AppUtils.shareGeneric(activity,bundle, title, platform.packageName);
    }
}
