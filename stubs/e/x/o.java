// Stand-in for Paging's LivePagedList (e.x.o): builds a paged list while active and rebuilds it when its source is invalidated.
package e.x;

import androidx.lifecycle.LiveData;

public class o<T> extends LiveData<x<T>> {
  final x.c_2 cfg;
  final x.a cb;
  final e_2.b factory;
  final g.a.x main, bg;
  final Object lock = new Object();
  volatile boolean on;

  public o(g.a.q0 scope, Object key, x.c_2 cfg, x.a cb, i0 src, g.a.x main, g.a.x bg) {
    this.cfg = cfg;
    this.cb = cb;
    this.factory = src.factory;
    this.main = main;
    this.bg = bg;
  }

  @Override
  protected void onActive() {
    on = true;
    x<T> l = getValue();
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
      e_2<?, T> s = factory.a();
      s.addInvalidatedCallback(() -> {
        if (on) {
          bg.execute(this::load);
        }
      });
      x<T> l = new x<>(s, cfg, cb, main, bg);
      main.execute(() -> setValue(l));
    }
  }
}
