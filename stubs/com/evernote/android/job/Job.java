// Stand-in for android-job's Job.
package com.evernote.android.job;

import android.content.Context;

public abstract class Job {
  Context ctx;

  /** The application context. */
  public final Context getContext() {
    return ctx;
  }

  /** Runs the job. */
  public abstract Result onRunJob(Params params);

  /** Result. */
  public enum Result {
    SUCCESS, FAILURE, RESCHEDULE
  }

  /** Params. */
  public static final class Params {
  }
}
