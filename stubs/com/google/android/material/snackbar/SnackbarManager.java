// Stand-in for com.google.android.material.snackbar.SnackbarManager: one snackbar at a time, timeouts.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

public class SnackbarManager {
    static SnackbarManager instance;
    /** Lock. */
    public final Object lock = new Object();
    /** Current and next record. */
    public SnackbarRecord currentSnackbar, nextSnackbar;
    /** Posts timeouts (message 0, obj = the record). */
    public final Handler handler = new Handler(Looper.getMainLooper(), m -> {
        synchronized (lock) {
            if (currentSnackbar == m.obj || nextSnackbar == m.obj) {
                cancelSnackbarLocked((SnackbarRecord) m.obj, 2);
            }
        }
        return true;
    });

    /** Snackbar callback: show(), dismiss(event). */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static class SnackbarRecord {
        /**
         * This is a strong reference, unlike Material's record, which holds the callback through a
         * WeakReference, so a record here keeps its snackbar reachable.
         */
        public final SnackbarManager.Callback callback;
        /** Duration. */
        public int duration;

        public SnackbarRecord(int duration, SnackbarManager.Callback callback) {
            this.duration = duration;
            this.callback = callback;
        }
    }

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Dismisses the record's snackbar. */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        handler.removeCallbacksAndMessages(record);
        record.callback.dismiss(event);
        // This always returns true, while Material returns false and skips the dismiss when the
        // weakly held callback is gone.
        return true;
    }

    /** Is current. */
    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && currentSnackbar.callback == callback;
    }

    /** Is next. */
    public boolean isNextSnackbarLocked(Callback callback) {
        return nextSnackbar != null && nextSnackbar.callback == callback;
    }

    /** Schedules the timeout of a record; indefinite ones have none. */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration != -2) {
            handler.removeCallbacksAndMessages(record);
            handler.sendMessageDelayed(handler.obtainMessage(0, record), record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750);
        }
    }

    /** Shows the next snackbar. */
    public void showNextSnackbarLocked() {
        if (nextSnackbar != null) {
            currentSnackbar = nextSnackbar;
            nextSnackbar = null;
            currentSnackbar.callback.show();
        }
    }

    /** Dismiss request from a snackbar. */
    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                cancelSnackbarLocked(currentSnackbar, event);
            } else if (isNextSnackbarLocked(callback)) {
                cancelSnackbarLocked(nextSnackbar, event);
            }
        }
    }

    /** A snackbar was hidden. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            }
        }
    }

    /** A snackbar was shown. */
    public void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                scheduleTimeoutLocked(currentSnackbar);
            }
        }
    }
}
