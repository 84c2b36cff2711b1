// Stand-in for SupportSQLiteDatabase (e.c0.a.b): the database handle given to the on-create callback.
package e.c0.a;

public interface b {
  void execSQL(String sql);
}
