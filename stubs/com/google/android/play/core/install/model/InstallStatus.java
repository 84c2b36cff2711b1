// Stand-in for Play Core InstallStatus: the install status values the app reads.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int DOWNLOADED = 11;
}
