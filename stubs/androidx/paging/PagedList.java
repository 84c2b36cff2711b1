// Stand-in for Paging's PagedList: a list with placeholders, filled page by page from a positional source.
package androidx.paging;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class PagedList<T> extends AbstractList<T> {
  final DataSource<?, T> src;
  final Config cfg;
  final BoundaryCallback cb;
  final CoroutineDispatcher main, bg;
  final Object[] items;
  final boolean[] asked;
  final List<Runnable> listeners = new ArrayList<>();
  int last = -1;
  boolean endDone;

  /** Counts the source and loads the first pages on the calling (fetch) thread. */
  PagedList(DataSource<?, T> src, Config cfg, BoundaryCallback cb, CoroutineDispatcher main, CoroutineDispatcher bg) {
    this.src = src;
    this.cfg = cfg;
    this.cb = cb;
    this.main = main;
    this.bg = bg;
    int n = src.countItems(), p = cfg.pageSize;
    items = new Object[n];
    asked = new boolean[(n + p - 1) / p];
    int init = Math.min(n, (cfg.initial + p - 1) / p * p);
    put(0, src.loadRange(0, init));
    for (int k = 0; k * p < init; k++) {
      asked[k] = true;
    }
    if (n == 0 && cb != null) {
      main.execute(cb::onZeroItemsLoaded);
    }
  }

  @Override
  public int size() {
    return items.length;
  }

  /** The item, or null while its page is not loaded. */
  @SuppressWarnings("unchecked")
  @Override
  public T get(int i) {
    return (T) items[i];
  }

  /** Main thread: loads the pages within prefetch distance of i and reports the end when reached. */
  public void loadAround(int i) {
    int n = items.length, p = cfg.pageSize;
    if (i >= n) {
      return;
    }
    last = Math.max(last, i);
    for (int k = Math.max(0, i - cfg.prefetch) / p; k <= Math.min(n - 1, i + cfg.prefetch) / p; k++) {
      if (!asked[k]) {
        asked[k] = true;
        int s = k * p;
        bg.execute(() -> {
          if (!src.isInvalid()) {
            List<T> r = src.loadRange(s, p);
            main.execute(() -> {
              put(s, r);
              for (Runnable l : listeners) {
                l.run();
              }
              end();
            });
          }
        });
      }
    }
    end();
  }

  void put(int s, List<T> r) {
    for (int i = 0; i < r.size() && s + i < items.length; i++) {
      items[s + i] = r.get(i);
    }
  }

  void end() {
    int n = items.length;
    if (cb != null && !endDone && n > 0 && items[n - 1] != null && last >= n - 1 - cfg.prefetch) {
      endDone = true;
      Object item = items[n - 1];
      main.execute(() -> cb.onItemAtEndLoaded(item));
    }
  }

  /** Config. */
  public static class Config {
    final int pageSize, prefetch, initial;

    public Config(int pageSize, int prefetch, boolean placeholders, int initial, int maxSize) {
      this.pageSize = pageSize;
      this.prefetch = prefetch;
      this.initial = initial;
    }
  }

  /** Boundary callback: onItemAtEndLoaded(itemAtEnd) when the end is reached, onZeroItemsLoaded() when nothing was loaded. */
  public abstract static class BoundaryCallback {
    public void onItemAtEndLoaded(Object itemAtEnd) {
    }

    public void onZeroItemsLoaded() {
    }
  }
}
