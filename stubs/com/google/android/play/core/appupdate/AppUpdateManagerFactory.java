// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory: holds the in-app update component, built once per process.
package com.google.android.play.core.appupdate;

public class AppUpdateManagerFactory {
    public static AppUpdateComponent component;
}
