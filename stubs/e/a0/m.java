// Stand-in for RoomSQLiteQuery (e.a0.m): a query whose arguments are bound by index.
package e.a0;

public class m extends e.c0.a.a {
  m(String sql, int argCount) {
    super(sql, new Object[argCount]);
  }

  public static m c(String sql, int argCount) {
    return new m(sql, argCount);
  }

  public void F(int index, long value) {
    getArgs()[index - 1] = value;
  }

  public void c0(int index) {
    getArgs()[index - 1] = null;
  }

  public void k(int index, String value) {
    getArgs()[index - 1] = value;
  }

  /** Release: nothing is pooled. */
  public void l() {
  }
}
