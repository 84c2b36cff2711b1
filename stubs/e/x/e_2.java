// Stand-in for Paging's DataSource (e.x.e_2): a positional source that counts, loads ranges and can be invalidated.
package e.x;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class e_2<K, V> {
  final List<Runnable> onInvalid = new CopyOnWriteArrayList<>();
  volatile boolean invalid;

  public abstract int countItems();

  public abstract List<V> loadRange(int start, int count);

  public void addInvalidatedCallback(Runnable r) {
    onInvalid.add(r);
    if (invalid) {
      r.run();
    }
  }

  public boolean isInvalid() {
    return invalid;
  }

  public void invalidate() {
    if (!invalid) {
      invalid = true;
      for (Runnable r : onInvalid) {
        r.run();
      }
    }
  }

  /** DataSource.Factory. */
  public abstract static class b<K, V> {
    /** Creates a new source. */
    public abstract e_2<K, V> a();
  }
}
