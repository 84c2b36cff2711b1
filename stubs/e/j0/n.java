// Stand-in for WorkManager's OneTimeWorkRequest (e.j0.n) and its builder.
package e.j0;

import androidx.work.Worker;

public class n extends v {
  n(v.a builder) {
    super(builder);
  }

  public static class a extends v.a {
    public a(Class<? extends Worker> worker) {
      super(worker);
    }
  }
}
