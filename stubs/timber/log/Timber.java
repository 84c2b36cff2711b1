// Stand-in for Timber: format-style logging through android.util.Log.
package timber.log;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public final class Timber {
  /** Installed trees: none. */
  public static List<Tree> forest() {
    return Collections.emptyList();
  }

  public static void d(String format, Object... args) {
    Log.d("App", String.format(format, args));
  }

  /** Tree. */
  public static class Tree {
    public void d(String format, Object... args) {
      Log.d("App", String.format(format, args));
    }
  }
}
