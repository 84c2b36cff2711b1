// Stand-in for android-job's JobPreconditions: the argument range check.
package com.evernote.android.job.util;

public class JobPreconditions {
  /** Returns v; IllegalArgumentException when v is outside [min, max]. */
  public static long checkArgumentInRange(long v, long min, long max, String name) {
    if (v < min || v > max) {
      throw new IllegalArgumentException(name + " is out of range of [" + min + ", " + max + "]");
    }
    return v;
  }
}
