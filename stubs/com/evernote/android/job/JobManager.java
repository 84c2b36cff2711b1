// Stand-in for android-job's JobManager: keeps scheduled requests by tag and runs a job on demand (no timer).
package com.evernote.android.job;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;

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
  final List<JobCreator> creators = new CopyOnWriteArrayList<>();
  final Map<String, JobRequest> requests = new ConcurrentHashMap<>();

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

  public void addJobCreator(JobCreator creator) {
    creators.add(creator);
  }

  public Set<JobRequest> getAllJobRequestsForTag(String tag) {
    JobRequest request = requests.get(tag);
    return request == null ? Collections.emptySet() : Collections.singleton(request);
  }

  /** Builds the job for tag through the creators and runs it on a background thread; null when no creator knows tag. */
  public Job.Result runNow(String tag) {
    return CompletableFuture.supplyAsync(() -> {
      for (JobCreator creator : creators) {
        Job job = creator.create(tag);
        if (job != null) {
          job.ctx = ctx;
          return job.onRunJob(new Job.Params());
        }
      }
      return null;
    }, ArchTaskExecutor.sIOThreadExecutor).join();
  }
}
