// Stand-in for Firebase Remote Config: same store as c.d.d.j.a.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig extends c.d.d.j.a {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return b(key);
    }

    public String getString(String key) {
        return f(key);
    }
}
