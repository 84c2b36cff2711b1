// Stand-in for arch-core ArchTaskExecutor: main-thread executor sMainThreadExecutor and IO pool sIOThreadExecutor.
package androidx.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ArchTaskExecutor {
  public static final Executor sMainThreadExecutor = r -> new Handler(Looper.getMainLooper()).post(r);
  public static final ExecutorService sIOThreadExecutor = Executors.newCachedThreadPool(ArchTaskExecutor::daemonThread);

  static Thread daemonThread(Runnable r) {
    Thread t = new Thread(r);
    t.setDaemon(true);
    return t;
  }

  /** One daemon thread running tasks in order. */
  public static ExecutorService single() {
    return Executors.newSingleThreadExecutor(ArchTaskExecutor::daemonThread);
  }
}
