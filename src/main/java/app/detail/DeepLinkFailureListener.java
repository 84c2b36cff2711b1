/*
 * When resolving the pending dynamic link fails, the exception is dropped and the deep link
 * activity falls back to opening its main screen.
 */
package app.detail;

import com.google.android.gms.tasks.OnFailureListener;
import com.syravo.mbunifu.ui.activities.DeepLinkActivity;

public final class DeepLinkFailureListener implements OnFailureListener {

    public final DeepLinkActivity activity;

    public DeepLinkFailureListener(final DeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Exception ex) {
        activity.openMainScreen();
    }
}
