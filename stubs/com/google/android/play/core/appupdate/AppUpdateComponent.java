// Stand-in for Play Core's in-app update component (what AppUpdateManagerFactory builds): appUpdateManagerProvider provides the manager.
package com.google.android.play.core.appupdate;

public class AppUpdateComponent {
    public final Provider appUpdateManagerProvider = new Provider();

    public AppUpdateComponent(AppUpdateModule module) {
    }

    public static class Provider {
        private final AppUpdateManager manager = new AppUpdateManager();

        public AppUpdateManager get() {
            return manager;
        }
    }
}
