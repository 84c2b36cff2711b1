// Stand-in for WorkManager's WorkRequest (e.j0.v) with its builder v.a and work spec v.s.
package e.j0;

import androidx.work.Worker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class v {
  public final UUID id = UUID.randomUUID();
  public final s spec;
  public final Set<String> tags;

  v(a builder) {
    spec = builder.b;
    tags = builder.c;
  }

  /** Work spec: the worker class and its input g. */
  public static final class s {
    public final Class<? extends Worker> worker;
    public f_2 g = new f_2(new HashMap<>());

    s(Class<? extends Worker> worker) {
      this.worker = worker;
    }
  }

  public abstract static class a {
    public final s b;
    public final Set<String> c = new HashSet<>();

    a(Class<? extends Worker> worker) {
      b = new s(worker);
    }

    /** Adds a tag. */
    public a a(String tag) {
      c.add(tag);
      return this;
    }

    /** Builds the request. */
    public v b() {
      return new n(this);
    }
  }
}
