// Stand-in for SupportSQLiteDatabase: the database handle given to the on-create callback.
package androidx.sqlite.db;

public interface SupportSQLiteDatabase {
  void execSQL(String sql);
}
