// Stand-in for Play Core AppUpdateInfo: update availability 1 none, 2 available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;

    public AppUpdateInfo(int availability) {
        updateAvailability = availability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** No update type is allowed here. */
    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return false;
    }
}
