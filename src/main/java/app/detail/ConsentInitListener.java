/*
 * Once SDK initialization finishes, loads the consent dialog if the activity's personal info
 * manager exists and reports that one should be shown.
 */
package app.detail;

import com.syravo.mbunifu.ui.activities.MainActivity;
import com.mopub.common.SdkInitializationListener;

public final class ConsentInitListener implements SdkInitializationListener {

    public final MainActivity activity;

    public ConsentInitListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationFinished() {
        if (activity.personalInfoManager != null &&
                activity.personalInfoManager.shouldShowConsentDialog()) {
            activity.personalInfoManager.loadConsentDialog(new ConsentDialogListenerImpl(activity));
        }
    }
}
