// Stand-in for android-job's JobCreator.
package com.evernote.android.job;

public interface JobCreator {
  /** The job for tag, or null. */
  Job create(String tag);
}
