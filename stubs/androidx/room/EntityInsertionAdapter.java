// Stand-in for Room's EntityInsertionAdapter: binds and inserts entities with one compiled statement.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public abstract class EntityInsertionAdapter<T> {
  final RoomDatabase db;

  public EntityInsertionAdapter(RoomDatabase db) {
    this.db = db;
  }

  /** The INSERT SQL. */
  public abstract String createQuery();

  /** Binds one entity. */
  public abstract void bind(SupportSQLiteStatement statement, T entity);

  public final void insert(List<T> entities) {
    insertAndReturnIdsList(entities);
  }

  /** Inserts all in one transaction; the row ids in list order (-1 where a row was not inserted). */
  public final List<Long> insertAndReturnIdsList(List<T> entities) {
    List<Long> ids = new ArrayList<>();
    db.beginTransaction();
    try {
      SupportSQLiteStatement s = db.compileStatement(createQuery());
      for (T entity : entities) {
        bind(s, entity);
        ids.add(s.executeInsert());
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return ids;
  }
}
