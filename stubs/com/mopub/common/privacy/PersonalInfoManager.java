// Stand-in for MoPub PersonalInfoManager: consent is never asked.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
    }

    public boolean shouldShowConsentDialog() {
        return false;
    }

    /**
     * Never calls the listener, unlike MoPub.
     */
    public void loadConsentDialog(ConsentDialogListener listener) {
    }

    public boolean showConsentDialog() {
        return false;
    }
}
