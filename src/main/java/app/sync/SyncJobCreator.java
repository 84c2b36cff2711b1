/*
 * Maps android-job's tag back to PeriodicSyncJob, matching the tag that scheduleJob uses; any
 * other tag yields null, meaning this creator has no job for it.
 */
package app.sync;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SyncJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if ("TAG_PERIODIC_JOB".equals(tag)) {
            return new PeriodicSyncJob();
        }
        return null;
    }
}
