// Stand-in for kotlinx.coroutines CoroutineDispatcher: a dispatcher over an Executor.
package kotlinx.coroutines;

import java.util.concurrent.Executor;

/**
 * Concrete and an Executor here, unlike the abstract kotlinx class.
 */
public class CoroutineDispatcher implements Executor {
  final Executor executor;

  CoroutineDispatcher(Executor executor) {
    this.executor = executor;
  }

  public static CoroutineDispatcher from(Executor executor) {
    return new CoroutineDispatcher(executor);
  }

  @Override
  public void execute(Runnable r) {
    executor.execute(r);
  }
}
