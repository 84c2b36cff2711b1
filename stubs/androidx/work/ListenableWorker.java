// Stand-in for WorkManager's ListenableWorker: context, input data and Result.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
  final Context appContext;
  final WorkerParameters params;

  public ListenableWorker(Context appContext, WorkerParameters params) {
    this.appContext = appContext;
    this.params = params;
  }

  public final Context getApplicationContext() {
    return appContext;
  }

  public final Data getInputData() {
    return params.data;
  }

  /**
   * An enum here; the real Result classes can carry output Data.
   */
  public enum Result {
    SUCCESS, FAILURE, RETRY;

    public static Result success() {
      return SUCCESS;
    }

    public static Result failure() {
      return FAILURE;
    }

    public static Result retry() {
      return RETRY;
    }
  }
}
