// Stand-in for kotlinx.coroutines GlobalScope (g.a.q0): only the scope singleton is used.
package g.a;

public class q0 {
  public static final q0 a = new q0();
}
