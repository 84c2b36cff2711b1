// Stand-in for Timber (k.a.a): format-style logging through android.util.Log.
package k.a;

import android.util.Log;

public final class a {
  /** Installed trees: none. */
  public static final b[] b = {};

  public static void a(String format, Object... args) {
    Log.d("App", String.format(format, args));
  }

  /** Tree. */
  public static class b {
    public void a(String format, Object... args) {
      Log.d("App", String.format(format, args));
    }
  }
}
