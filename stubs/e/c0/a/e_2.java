// Stand-in for SupportSQLiteQuery (e.c0.a.e_2): SQL plus its arguments.
package e.c0.a;

public interface e_2 {
  String getSql();

  void bindTo(f_2 statement);
}
