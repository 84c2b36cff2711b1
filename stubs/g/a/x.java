// Stand-in for kotlinx.coroutines CoroutineDispatcher (g.a.x): a dispatcher over an Executor.
package g.a;

import java.util.concurrent.Executor;

public class x implements Executor {
  final Executor executor;

  x(Executor executor) {
    this.executor = executor;
  }

  public static x from(Executor executor) {
    return new x(executor);
  }

  @Override
  public void execute(Runnable r) {
    executor.execute(r);
  }
}
