// Stand-in for WorkManager's WorkSpec: the worker class and its input.
package androidx.work.impl.model;

import androidx.work.Data;
import androidx.work.Worker;

import java.util.HashMap;

public final class WorkSpec {
  public final Class<? extends Worker> worker;
  public Data input = new Data(new HashMap<>());

  public WorkSpec(Class<? extends Worker> worker) {
    this.worker = worker;
  }
}
