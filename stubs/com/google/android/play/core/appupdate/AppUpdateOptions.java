// Stand-in for Play Core AppUpdateOptions.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    public static AppUpdateOptions defaultOptions(int updateType) {
        return new AppUpdateOptions();
    }
}
