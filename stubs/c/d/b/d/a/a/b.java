// Stand-in for Play Core AppUpdateManager (obfuscated name): never offers an update.
package c.d.b.d.a.a;

import android.app.Activity;
import android.content.IntentSender;
import com.google.android.play.core.install.InstallState;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b {
    private static final List<c.d.b.d.a.d.b> LISTENERS = new CopyOnWriteArrayList<>();
    /** Set by a(): the downloaded update was "installed". */
    public boolean completed;

    /** Test hook: tells every registered listener that an update was downloaded (status 11). */
    public static void reportDownloaded() {
        for (c.d.b.d.a.d.b l : LISTENERS) l.a(new InstallState(11));
    }

    public void a() {
        completed = true;
    }

    public c.d.b.d.a.h.q<a> b() {
        return new c.d.b.d.a.h.q<>(new a(1));
    }

    public void c(c.d.b.d.a.d.b listener) {
        LISTENERS.add(listener);
    }

    public void e(c.d.b.d.a.d.b listener) {
        LISTENERS.remove(listener);
    }

    public boolean d(a info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}
