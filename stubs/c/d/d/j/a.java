// Stand-in for Firebase Remote Config (obfuscated name): asset remote_config.properties overlaid by prefs "remote_config".
package c.d.d.j;

import android.app.ActivityThread;
import android.app.Application;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.io.InputStream;
import java.util.Properties;

public class a {
    private Properties p;

    public static a d() {
        return FirebaseRemoteConfig.getInstance();
    }

    public boolean b(String key) {
        return Boolean.parseBoolean(f(key).trim());
    }

    public synchronized String f(String key) {
        Application app = ActivityThread.currentApplication();
        if (app == null) return "";
        if (p == null) {
            p = new Properties();
            try (InputStream in = app.getAssets().open("remote_config.properties")) {
                p.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object v = app.getSharedPreferences("remote_config", 0).getAll().get(key);
        return v != null ? String.valueOf(v) : p.getProperty(key, "");
    }
}
