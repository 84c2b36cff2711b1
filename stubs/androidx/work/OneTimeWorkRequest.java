// Stand-in for WorkManager's OneTimeWorkRequest and its builder.
package androidx.work;

public class OneTimeWorkRequest extends WorkRequest {
  OneTimeWorkRequest(Builder builder) {
    super(builder);
  }

  public static class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {
    /**
     * Only Worker subclasses here; the real builder takes any ListenableWorker.
     */
    public Builder(Class<? extends Worker> worker) {
      super(worker);
    }

    @Override
    Builder getThisObject() {
      return this;
    }

    @Override
    OneTimeWorkRequest buildInternal() {
      return new OneTimeWorkRequest(this);
    }
  }
}
