// Stand-in for SimpleSQLiteQuery (e.c0.a.a): SQL with an array of bound arguments.
package e.c0.a;

public class a implements e_2 {
  final String sql;
  final Object[] args;

  public a(String sql, Object[] args) {
    this.sql = sql;
    this.args = args == null ? new Object[0] : args;
  }

  @Override
  public String getSql() {
    return sql;
  }

  public Object[] getArgs() {
    return args;
  }

  /** Integers, longs and booleans bind as numbers, null as NULL, anything else as text. */
  @Override
  public void bindTo(f_2 s) {
    for (int i = 0; i < args.length; i++) {
      Object v = args[i];
      if (v == null) {
        s.c0(i + 1);
      } else if (v instanceof Boolean) {
        s.F(i + 1, (Boolean) v ? 1 : 0);
      } else if (v instanceof Integer || v instanceof Long) {
        s.F(i + 1, ((Number) v).longValue());
      } else {
        s.k(i + 1, v.toString());
      }
    }
  }
}
