// Stand-in for Firebase Remote Config: asset remote_config.properties overlaid by prefs "remote_config".
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private Properties p;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        // Only "true", in any letter case, reads as true here; Remote Config also accepts values
        // such as 1, yes and on.
        return Boolean.parseBoolean(getString(key).trim());
    }

    public synchronized String getString(String key) {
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
