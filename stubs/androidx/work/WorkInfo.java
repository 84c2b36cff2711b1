// Stand-in for WorkManager's WorkInfo: id, state and tags of one work.
package androidx.work;

import java.util.Set;
import java.util.UUID;

public final class WorkInfo {
  final UUID id;
  final State state;
  final Set<String> tags;

  /**
   * Holds no output data, progress or run attempt count, unlike the real class.
   */
  public WorkInfo(UUID id, State state, Set<String> tags) {
    this.id = id;
    this.state = state;
    this.tags = tags;
  }

  public UUID getId() {
    return id;
  }

  public State getState() {
    return state;
  }

  public Set<String> getTags() {
    return tags;
  }

  public enum State {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

    public boolean isFinished() {
      return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
  }
}
