// Stand-in for WorkManager's Data as built by the app (e.j0.f_2).
package e.j0;

import java.util.Map;

public class f_2 extends androidx.work.Data {
  public f_2(Map<String, Object> values) {
    super(values);
  }

  /** Serialise-to-validate; unused result, nothing to check here. */
  public static void d(f_2 data) {
  }
}
