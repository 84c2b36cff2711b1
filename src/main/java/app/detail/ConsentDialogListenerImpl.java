/*
 * Handles consent dialog callbacks from the MoPub privacy SDK. When the dialog finishes loading,
 * it shows it through the activity's PersonalInfoManager, skipping the call if that manager is
 * null; load failures are ignored.
 */
package app.detail;

import com.syravo.mbunifu.ui.activities.MainActivity;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

public class ConsentDialogListenerImpl implements ConsentDialogListener {
    public final MainActivity activity;
    public ConsentDialogListenerImpl(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConsentDialogLoaded() {
        // The manager is read when the callback fires, so the one the activity holds at that
        // moment is used.
        PersonalInfoManager personalInfoManager = activity.personalInfoManager;
        if (personalInfoManager != null) {
            // Call this method if ConsentDialogListener::onConsentDialogLoaded is
            // invoked.
            personalInfoManager.showConsentDialog();
        }
    }
    @Override
    public void onConsentDialogLoadFailed(final MoPubErrorCode errorCode) {

    }
}
