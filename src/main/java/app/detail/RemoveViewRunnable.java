/*
 * Detaches the comments view from its container and then tells the comments activity to close the
 * comments; both fields must already be set.
 */
package app.detail;

import com.syravo.mbunifu.ui.activities.FbCommentsActivity;

public final class RemoveViewRunnable implements Runnable {

    public final FbCommentsActivity activity;

    public RemoveViewRunnable(final FbCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.container.removeView(activity.commentsView);
        activity.closeComments();
    }
}
