package app.sync;

import c.c.a.a.e_2;

public class SyncJobCreator implements e_2 {

    @Override
    public c.c.a.a.b a(String tag) {
        // Only the periodic sync tag is known. Every other tag yields null.
        if ("TAG_PERIODIC_JOB".equals(tag)) {
            return new PeriodicSyncJob();
        }
        return null;
    }
}
