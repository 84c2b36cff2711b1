// Stand-in for WorkManager's WorkRequest with its builder WorkRequest.Builder and its work spec (WorkSpec).
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
  public final UUID id = UUID.randomUUID();
  public final WorkSpec spec;
  public final Set<String> tags;

  WorkRequest(Builder<?, ?> builder) {
    spec = builder.mWorkSpec;
    tags = builder.mTags;
  }

  public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
    public final WorkSpec mWorkSpec;
    public final Set<String> mTags = new HashSet<>();

    Builder(Class<? extends Worker> worker) {
      mWorkSpec = new WorkSpec(worker);
    }

    /** Adds a tag. */
    public B addTag(String tag) {
      mTags.add(tag);
      return getThisObject();
    }

    /** Builds the request. */
    public W build() {
      return buildInternal();
    }

    abstract B getThisObject();

    abstract W buildInternal();
  }
}
