// Stand-in for android-job's Job (c.c.a.a.b).
package c.c.a.a;

import android.content.Context;

public abstract class b {
  Context ctx;

  /** The application context. */
  public final Context b() {
    return ctx;
  }

  /** Runs the job. */
  public abstract c_2 f(b_2 params);

  /** Result. */
  public enum c_2 {
    SUCCESS, FAILURE, RESCHEDULE
  }

  /** Params. */
  public static final class b_2 {
  }
}
