// Stand-in for kotlinx.coroutines GlobalScope: only the scope singleton is used.
package kotlinx.coroutines;

public class GlobalScope {
  public static final GlobalScope INSTANCE = new GlobalScope();
}
