// Stand-in for SupportSQLiteQuery: SQL plus its arguments.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
  String getSql();

  void bindTo(SupportSQLiteStatement statement);
}
