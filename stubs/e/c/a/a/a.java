// Stand-in for arch-core ArchTaskExecutor (e.c.a.a.a): main-thread executor b and IO pool c.
package e.c.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {
  public static final Executor b = r -> new Handler(Looper.getMainLooper()).post(r);
  public static final ExecutorService c = Executors.newCachedThreadPool(a::d);

  static Thread d(Runnable r) {
    Thread t = new Thread(r);
    t.setDaemon(true);
    return t;
  }

  /** One daemon thread running tasks in order. */
  public static ExecutorService single() {
    return Executors.newSingleThreadExecutor(a::d);
  }
}
