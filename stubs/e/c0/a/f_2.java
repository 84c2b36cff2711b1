// Stand-in for SupportSQLiteStatement (e.c0.a.f_2): 1-based binders and execution.
package e.c0.a;

public interface f_2 {
  void F(int index, long value);

  void c0(int index);

  void k(int index, String value);

  long executeInsert();

  int executeUpdateDelete();
}
