/*
 * Handles a tap on a share target in ShareLinkDialogFragment's grid. If remote config enables
 * dynamic links, it builds a long Firebase dynamic link from the dialog's arguments, requests a
 * short one, and leaves the share itself to ShareLinkCompleteListener. Otherwise it shares at once
 * through AppUtils by category. Either way the dialog is dismissed at the end, without waiting for
 * the shortening request.
 */
package app.entries.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.feeds.app.entries.model.EntryCategory;
import com.feeds.app.util.AppUtils;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class DynamicLinkClickListener implements AdapterView.OnItemClickListener {
    public final ShareLinkDialogFragment dialog;

    public DynamicLinkClickListener(ShareLinkDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ShareLinkDialogFragment shareDialog = this.dialog;
        // The grid position indexes EntryCategory.values() directly, so it must be below the
        // enum's constant count or this line throws.
        EntryCategory socialMediaApp = EntryCategory.values()[position];
        boolean isUseDynamicLink = true;
        try {
            isUseDynamicLink = FirebaseRemoteConfig.getInstance().getBoolean("is_use_in_app_deep_link");
        } catch (Exception e){
            e.printStackTrace();
        }
        if(isUseDynamicLink){
            FragmentActivity activity = shareDialog.getActivity();
            Bundle arguments = shareDialog.getArguments();
            // Without arguments nothing is built or shared, but the dialog is still dismissed
            // below.
            if (arguments != null) {
                String shareBody = shareDialog.shareBody;
                String shareSubject = arguments.getString("shareSubject","");
                // The link target comes from the raw argument, while shareBody above is the
                // dialog's field; the two can differ once ShareLinkCompleteListener has written to
                // that field.
                String linkTarget = arguments.getString("shareBody","");
                String shareImage = arguments.getString("shareImage","");
                String appLinkPath = arguments.getString("shareCustomUri","");
                String appLinkScheme = arguments.getString("shareCustomScheme","");
                String dynamicLinkDomain = "";
                try {
                    dynamicLinkDomain = FirebaseRemoteConfig.getInstance().getString("app_dynamic_link_domain");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Uri.Builder dynamicLinkBuilder = new Uri.Builder()
                        .scheme("https")
                        .authority(dynamicLinkDomain)
                        .path("/");
                dynamicLinkBuilder.appendQueryParameter("link",linkTarget);
                // Subject and image are added as st and si only as a pair; if either is empty,
                // neither is added.
                if(!TextUtils.isEmpty(shareSubject) && !TextUtils.isEmpty(shareImage)){
                    dynamicLinkBuilder.appendQueryParameter("st",shareSubject);
                    dynamicLinkBuilder.appendQueryParameter("si",shareImage);
                }
                if(!TextUtils.isEmpty(appLinkPath) && !TextUtils.isEmpty(appLinkScheme)){
                    String id_after_scheme;
                    if(appLinkScheme.equals("channel") || appLinkScheme.equals("playlist")){
                        id_after_scheme = appLinkScheme+"://";
                    } else id_after_scheme = appLinkScheme+":";
                    appLinkPath= id_after_scheme+Uri.parse(appLinkPath).getEncodedSchemeSpecificPart();
                    dynamicLinkBuilder.appendQueryParameter("al",appLinkPath);
                }
                dynamicLinkBuilder.appendQueryParameter("apn",activity.getPackageName());
                dynamicLinkBuilder.appendQueryParameter("amv",Integer.toString(4));
                final Uri dynamicLink = dynamicLinkBuilder.build();
                // The complete listener runs on success and on failure and falls back to the long
                // link in the latter case. Both listeners are registered with the activity, so the
                // Tasks API drops them when that activity stops.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(dynamicLink)
                        .buildShortDynamicLink()
                        .addOnFailureListener(activity, SilentFailureListener.instance)
                        .addOnCompleteListener(activity, new ShareLinkCompleteListener(shareDialog,dynamicLink,socialMediaApp,activity,shareBody));
            }
        }else {
            // Here the dialog's share body and unmodified arguments go straight to AppUtils;
            // categories other than Facebook and Android take the generic path.
            if(socialMediaApp.name().equalsIgnoreCase(EntryCategory.FACEBOOK.name())) {
                AppUtils.shareFacebook(shareDialog.getActivity(),shareDialog.getArguments(),shareDialog.shareBody, socialMediaApp.packageName);
            }else if(socialMediaApp.name().equalsIgnoreCase(EntryCategory.ANDROID.name())){
                AppUtils.shareAndroid(shareDialog.getActivity(),shareDialog.getArguments());
            }
            else {
                AppUtils.shareGeneric(shareDialog.getActivity(),shareDialog.getArguments(), shareDialog.shareBody, socialMediaApp.packageName);
            }
        }
        shareDialog.getDialog().dismiss();
    }
}
