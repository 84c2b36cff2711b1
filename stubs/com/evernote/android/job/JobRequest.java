// Stand-in for android-job's JobRequest and its builder.
package com.evernote.android.job;

public final class JobRequest {
  /** Minimum interval and minimum flex, in ms. */
  public static final long MIN_INTERVAL = 900000L, MIN_FLEX = 300000L;
  final Builder spec;

  JobRequest(Builder spec) {
    this.spec = spec;
  }

  public String getTag() {
    return spec.tag;
  }

  public long getIntervalMs() {
    return spec.mIntervalMs;
  }

  public NetworkType requiredNetworkType() {
    return spec.mNetworkType;
  }

  /** Schedules through JobManager, replacing the request with the same tag. */
  public void schedule() {
    JobManager.instance().requests.put(spec.tag, this);
  }

  /** Builder: interval ms, flex ms, network type and the requirements-enforced and update-current flags. */
  public static final class Builder {
    final String tag;
    public long mIntervalMs, mFlexMs;
    public NetworkType mNetworkType = NetworkType.ANY;
    public boolean mRequirementsEnforced, mUpdateCurrent;

    public Builder(String tag) {
      this.tag = tag;
    }

    public JobRequest build() {
      return new JobRequest(this);
    }
  }

  public enum NetworkType {
    ANY, CONNECTED, UNMETERED, NOT_ROAMING, METERED
  }
}
