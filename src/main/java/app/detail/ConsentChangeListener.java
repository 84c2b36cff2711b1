/*
 * Reacts to consent status changes by asking the activity's personal info manager whether a
 * consent dialog is due, and if so loads one with a listener bound to the same activity.
 */
package app.detail;

import com.syravo.mbunifu.ui.activities.MainActivity;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;

public final class ConsentChangeListener implements ConsentStatusChangeListener {

    public final MainActivity activity;

    public ConsentChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentStateChange(ConsentStatus oldConsentStatus,
                                           ConsentStatus newConsentStatus,
                                           boolean canCollectPersonalInfo) {
        // The old status, the new status and the collect flag are ignored, so the decision rests
        // only on the manager; a null manager skips it.
        if (activity.personalInfoManager != null &&
                activity.personalInfoManager.shouldShowConsentDialog()) {
            activity.personalInfoManager.loadConsentDialog(new ConsentDialogListenerImpl(activity));
        }
    }
}
