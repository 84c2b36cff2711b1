// Stand-in for SimpleSQLiteQuery: SQL with an array of bound arguments.
package androidx.sqlite.db;

public class SimpleSQLiteQuery implements SupportSQLiteQuery {
  final String sql;
  final Object[] args;

  public SimpleSQLiteQuery(String sql, Object[] args) {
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
  public void bindTo(SupportSQLiteStatement s) {
    for (int i = 0; i < args.length; i++) {
      Object v = args[i];
      if (v == null) {
        s.bindNull(i + 1);
      } else if (v instanceof Boolean) {
        s.bindLong(i + 1, (Boolean) v ? 1 : 0);
      } else if (v instanceof Integer || v instanceof Long) {
        s.bindLong(i + 1, ((Number) v).longValue());
      } else {
        s.bindString(i + 1, v.toString());
      }
    }
  }
}
