// Stand-in for Play Core AppUpdateInfo: an UpdateAvailability value.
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
