// Stand-in for WorkManager's OneTimeWorkRequest and its builder.
package androidx.work;

public class OneTimeWorkRequest extends WorkRequest {
  OneTimeWorkRequest(WorkRequest.Builder builder) {
    super(builder);
  }

  public static class Builder extends WorkRequest.Builder {
    public Builder(Class<? extends Worker> worker) {
      super(worker);
    }
  }
}
