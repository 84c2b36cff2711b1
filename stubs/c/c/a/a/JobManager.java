// Stand-in for android-job's JobManager: keeps scheduled requests by tag and runs a job on demand (no timer).
package c.c.a.a;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JobManager {
  static JobManager instance;
  final Context ctx;
  final List<e_2> creators = new CopyOnWriteArrayList<>();
  final Map<String, l> requests = new ConcurrentHashMap<>();

  JobManager(Context ctx) {
    this.ctx = ctx;
  }

  /** The instance for this application (a new application gets a new one). */
  public static synchronized JobManager create(Context context) {
    Context app = context.getApplicationContext();
    if (instance == null || instance.ctx != app) {
      instance = new JobManager(app);
    }
    return instance;
  }

  public static synchronized JobManager instance() {
    if (instance == null) {
      throw new IllegalStateException("You need to call create() at least once to create the singleton");
    }
    return instance;
  }

  public void addJobCreator(e_2 creator) {
    creators.add(creator);
  }

  public Set<l> getAllJobRequestsForTag(String tag) {
    l request = requests.get(tag);
    return request == null ? Collections.emptySet() : Collections.singleton(request);
  }

  /** Builds the job for tag through the creators and runs it on a background thread; null when no creator knows tag. */
  public b.c_2 runNow(String tag) {
    return CompletableFuture.supplyAsync(() -> {
      for (e_2 creator : creators) {
        b job = creator.a(tag);
        if (job != null) {
          job.ctx = ctx;
          return job.f(new b.b_2());
        }
      }
      return null;
    }, androidx.arch.core.executor.ArchTaskExecutor.sIOThreadExecutor).join();
  }
}
