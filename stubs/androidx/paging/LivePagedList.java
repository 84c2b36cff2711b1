// Stand-in for Paging's LivePagedList: builds a paged list while active and rebuilds it when its source is invalidated.
package androidx.paging;

import androidx.lifecycle.LiveData;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

public class LivePagedList<T> extends LiveData<PagedList<T>> {
  final PagedList.Config cfg;
  final PagedList.BoundaryCallback cb;
  final DataSource.Factory factory;
  final CoroutineDispatcher main, bg;
  final Object lock = new Object();
  volatile boolean on;

  /**
   * The scope and initial key are ignored here, while the real LivePagedList starts its first load
   * at that key.
   */
  public LivePagedList(GlobalScope scope, Object key, PagedList.Config cfg, PagedList.BoundaryCallback cb, SuspendingPagingSourceFactory src, CoroutineDispatcher main, CoroutineDispatcher bg) {
    this.cfg = cfg;
    this.cb = cb;
    this.factory = src.factory;
    this.main = main;
    this.bg = bg;
  }

  @Override
  protected void onActive() {
    on = true;
    PagedList<T> l = getValue();
    if (l == null || l.src.isInvalid()) {
      bg.execute(this::load);
    }
  }

  @Override
  protected void onInactive() {
    on = false;
  }

  @SuppressWarnings("unchecked")
  void load() {
    synchronized (lock) {
      DataSource<?, T> s = factory.create();
      s.addInvalidatedCallback(() -> {
        if (on) {
          bg.execute(this::load);
        }
      });
      PagedList<T> l = new PagedList<>(s, cfg, cb, main, bg);
      main.execute(() -> setValue(l));
    }
  }
}
