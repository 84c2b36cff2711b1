// Stand-in for com.google.android.material.snackbar.SnackbarManager (c.d.b.c.y.p): one snackbar at a time, timeouts.
package c.d.b.c.y;

import android.os.Handler;
import android.os.Looper;

public class p {
    static p instance;
    /** Lock. */
    public final Object b = new Object();
    /** Current and next record. */
    public c_2 d, e;
    /** Posts timeouts (message 0, obj = the record). */
    public final Handler c = new Handler(Looper.getMainLooper(), m -> {
        synchronized (b) {
            if (d == m.obj || e == m.obj) {
                a((c_2) m.obj, 2);
            }
        }
        return true;
    });

    /** Snackbar callback: a() show, b(event) dismiss. */
    public interface b {
        void a();

        void b(int event);
    }

    public static class c_2 {
        public final p.b a;
        /** Duration. */
        public int b;

        public c_2(int duration, p.b callback) {
            b = duration;
            a = callback;
        }
    }

    public static synchronized p b() {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }

    /** Dismisses the record's snackbar. */
    public boolean a(c_2 record, int event) {
        c.removeCallbacksAndMessages(record);
        record.a.b(event);
        return true;
    }

    /** Is current. */
    public boolean c(b callback) {
        return d != null && d.a == callback;
    }

    /** Is next. */
    public boolean d(b callback) {
        return e != null && e.a == callback;
    }

    /** Schedules the timeout of a record; indefinite ones have none. */
    public void g(c_2 record) {
        if (record.b != -2) {
            c.removeCallbacksAndMessages(record);
            c.sendMessageDelayed(c.obtainMessage(0, record), record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750);
        }
    }

    /** Shows the next snackbar. */
    public void h() {
        if (e != null) {
            d = e;
            e = null;
            d.a.a();
        }
    }

    /** Dismiss request from a snackbar. */
    public void b(b callback, int event) {
        synchronized (b) {
            if (c(callback)) {
                a(d, event);
            } else if (d(callback)) {
                a(e, event);
            }
        }
    }

    /** A snackbar was hidden. */
    public void e(b callback) {
        synchronized (b) {
            if (c(callback)) {
                d = null;
                h();
            }
        }
    }

    /** A snackbar was shown. */
    public void f(b callback) {
        synchronized (b) {
            if (c(callback)) {
                g(d);
            }
        }
    }
}
