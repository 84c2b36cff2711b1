// Stand-in for RoomSQLiteQuery: a query whose arguments are bound by index.
package androidx.room;

import androidx.sqlite.db.SimpleSQLiteQuery;

public class RoomSQLiteQuery extends SimpleSQLiteQuery {
  RoomSQLiteQuery(String sql, int argCount) {
    super(sql, new Object[argCount]);
  }

  public static RoomSQLiteQuery acquire(String sql, int argCount) {
    return new RoomSQLiteQuery(sql, argCount);
  }

  public void bindLong(int index, long value) {
    getArgs()[index - 1] = value;
  }

  public void bindNull(int index) {
    getArgs()[index - 1] = null;
  }

  public void bindString(int index, String value) {
    getArgs()[index - 1] = value;
  }

  /** Release: nothing is pooled. */
  public void release() {
  }
}
