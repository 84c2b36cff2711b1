package app.detail;

import com.syravo.mbunifu.ui.activities.DeepLinkActivity;

public final class DeepLinkFailureListener implements c.d.b.b.m.d_2 {

    public final DeepLinkActivity activity;

    public DeepLinkFailureListener(final DeepLinkActivity activity) {
        this.activity = activity;
    }

    /**
     * Any failure resolving the link falls back to the main screen.
     */
    @Override
    public final void c(final Exception ex) {
        activity.openMainScreen();
    }
}
