// Stand-in for Paging's DataSource: a positional source that counts, loads ranges and can be invalidated.
package androidx.paging;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DataSource<K, V> {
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
  public abstract static class Factory<K, V> {
    /** Creates a new source. */
    public abstract DataSource<K, V> create();

    /** The PagingSource factory for this factory, fetching on fetchDispatcher. */
    public SuspendingPagingSourceFactory<K, V> asPagingSourceFactory(CoroutineDispatcher fetchDispatcher) {
      return new SuspendingPagingSourceFactory<>(fetchDispatcher, this);
    }
  }
}
