// Stand-in for Room's EntityInsertionAdapter (e.a0.f_2): binds and inserts entities with one compiled statement.
package e.a0;

import java.util.ArrayList;
import java.util.List;

public abstract class f_2<T> {
  final k_2 db;

  public f_2(k_2 db) {
    this.db = db;
  }

  /** The INSERT SQL. */
  public abstract String b();

  /** Binds one entity. */
  public abstract void d(e.c0.a.f_2 statement, T entity);

  public final void e(List<T> entities) {
    insertAndReturnIdsList(entities);
  }

  /** Inserts all in one transaction; the row ids in list order (-1 where a row was not inserted). */
  public final List<Long> insertAndReturnIdsList(List<T> entities) {
    List<Long> ids = new ArrayList<>();
    db.c();
    try {
      e.c0.a.f_2 s = db.d(b());
      for (T entity : entities) {
        d(s, entity);
        ids.add(s.executeInsert());
      }
      db.q();
    } finally {
      db.g();
    }
    return ids;
  }
}
