// Stand-in for SupportSQLiteStatement: 1-based binders and execution.
package androidx.sqlite.db;

public interface SupportSQLiteStatement {
  void bindLong(int index, long value);

  void bindNull(int index);

  void bindString(int index, String value);

  long executeInsert();

  int executeUpdateDelete();
}
