// Stand-in for Play Core AppUpdateManager: never offers an update.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppUpdateManager {
    private static final List<InstallStateUpdatedListener> LISTENERS = new CopyOnWriteArrayList<>();
    /** Set by completeUpdate(): the downloaded update was "installed". */
    public boolean completed;

    /** Test hook: tells every registered listener that an update was downloaded (status 11). */
    public static void reportDownloaded() {
        for (InstallStateUpdatedListener l : LISTENERS) l.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
    }

    public void completeUpdate() {
        // This only records the call, unlike Play Core's completeUpdate, which installs the
        // downloaded update, restarts the app and returns a Task.
        completed = true;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        LISTENERS.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        LISTENERS.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}
