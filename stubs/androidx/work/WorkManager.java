// Stand-in for WorkManager: unique one-time work run on one background thread, WorkInfo LiveData by tag, periodic work run on demand.
package androidx.work;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

public class WorkManager {
  static WorkManager instance;
  final Context app;
  final ExecutorService exec = ArchTaskExecutor.single();
  final Map<String, W> unique = new HashMap<>();
  final List<W> works = new ArrayList<>();
  final Map<String, MediatorLiveData<List<WorkInfo>>> live = new HashMap<>();
  final Map<String, WorkRequest> periodic = new HashMap<>();
  int pending;

  WorkManager(Context app) {
    this.app = app;
  }

  /** The instance for the current application. */
  public static synchronized WorkManager getInstance() {
    Context app;
    try {
      app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (Exception x) {
      throw new IllegalStateException(x);
    }
    if (instance == null || instance.app != app) {
      instance = new WorkManager(app);
    }
    return instance;
  }

  /** Unique work; KEEP: unfinished work of that name stays, the new one is dropped; REPLACE and APPEND both replace it. */
  public WorkContinuation beginUniqueWork(String uniqueName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
    return () -> enqueue(uniqueName, policy, request);
  }

  /** The enqueue operation. */
  public interface WorkContinuation {
    void enqueue();
  }

  synchronized void enqueue(String name, ExistingWorkPolicy policy, WorkRequest request) {
    W old = unique.get(name);
    if (old != null) {
      if (policy == ExistingWorkPolicy.KEEP && !old.state.isFinished()) {
        return;
      }
      if (!old.state.isFinished()) {
        old.state = WorkInfo.State.CANCELLED;
      }
      works.remove(old);
      emit(old);
    }
    W w = new W(request);
    unique.put(name, w);
    works.add(w);
    emit(w);
    pending++;
    exec.execute(() -> {
      run(w);
      synchronized (this) {
        pending--;
        notifyAll();
      }
    });
  }

  void run(W w) {
    synchronized (this) {
      if (w.state != WorkInfo.State.ENQUEUED) {
        return;
      }
      set(w, WorkInfo.State.RUNNING);
    }
    ListenableWorker.Result result = doWork(w.request);
    synchronized (this) {
      if (w.state == WorkInfo.State.RUNNING) {
        set(w, result == ListenableWorker.Result.SUCCESS ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED);
      }
    }
  }

  /** Builds the worker through its (Context, WorkerParameters) constructor and runs it; a throw is a failure. */
  ListenableWorker.Result doWork(WorkRequest request) {
    try {
      return request.spec.worker.getConstructor(Context.class, WorkerParameters.class)
          .newInstance(app, new WorkerParameters(request.spec.input)).doWork();
    } catch (Throwable x) {
      x.printStackTrace();
      return ListenableWorker.Result.FAILURE;
    }
  }

  void set(W w, WorkInfo.State state) {
    w.state = state;
    emit(w);
  }

  void emit(W w) {
    for (String tag : w.request.tags) {
      MediatorLiveData<List<WorkInfo>> l = live.get(tag);
      if (l != null) {
        l.postValue(infos(tag));
      }
    }
  }

  List<WorkInfo> infos(String tag) {
    List<WorkInfo> list = new ArrayList<>();
    for (W w : works) {
      if (w.request.tags.contains(tag)) {
        list.add(new WorkInfo(w.request.id, w.state, w.request.tags));
      }
    }
    return list;
  }

  public synchronized LiveData<List<WorkInfo>> getWorkInfosByTagLiveData(String tag) {
    MediatorLiveData<List<WorkInfo>> l = live.get(tag);
    if (l == null) {
      l = new MediatorLiveData<>();
      live.put(tag, l);
      l.postValue(infos(tag));
    }
    return l;
  }

  /** Records periodic work under name, replacing an older one; it runs only through runPeriodicNow. */
  public synchronized void enqueueUniquePeriodicWork(String name, long intervalMinutes, Class<? extends Worker> worker, Data input) {
    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker);
    builder.mWorkSpec.input = input;
    periodic.put(name, builder.build());
  }

  /** Runs the periodic work once on the work thread and returns its result (null when none has that name). */
  public ListenableWorker.Result runPeriodicNow(String name) {
    WorkRequest request;
    synchronized (this) {
      request = periodic.get(name);
    }
    return request == null ? null : CompletableFuture.supplyAsync(() -> doWork(request), exec).join();
  }

  public synchronized void cancelUniqueWork(String name) {
    periodic.remove(name);
    W w = unique.get(name);
    if (w != null && !w.state.isFinished()) {
      set(w, WorkInfo.State.CANCELLED);
    }
  }

  /** Tests: blocks until all enqueued one-time work has finished. */
  public synchronized void awaitIdle() {
    try {
      while (pending > 0) {
        wait();
      }
    } catch (InterruptedException x) {
      Thread.currentThread().interrupt();
    }
  }

  static final class W {
    final WorkRequest request;
    WorkInfo.State state = WorkInfo.State.ENQUEUED;

    W(WorkRequest request) {
      this.request = request;
    }
  }
}
