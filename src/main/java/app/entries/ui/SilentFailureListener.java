/*
 * Supplies a shared OnFailureListener, held in instance, that reads ErrorCodes.statusCode and
 * otherwise ignores the failure.
 */
package app.entries.ui;

import com.google.android.gms.tasks.OnFailureListener;

public final class SilentFailureListener implements OnFailureListener {
    @Override
    public final void onFailure( Exception e) {
        // The failure is otherwise ignored.
        final int code = ErrorCodes.statusCode;
    }

    public SilentFailureListener() {}

    public static final SilentFailureListener instance =
            new SilentFailureListener();
}
