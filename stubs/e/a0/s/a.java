// Stand-in for Room's LimitOffsetDataSource (e.a0.s.a): counts a query and loads pages of it with LIMIT/OFFSET.
package e.a0.s;

import android.database.Cursor;

import e.a0.k_2;
import e.a0.m;

import java.util.Arrays;
import java.util.List;

public abstract class a<T> extends e.x.e_2<Integer, T> {
  final k_2 db;
  final m query;

  public a(k_2 db, m query, boolean inTransaction, boolean observed, String... tables) {
    this.db = db;
    this.query = query;
    Runnable r = this::invalidate;
    db.roomObservers.add(r);
    addInvalidatedCallback(() -> db.roomObservers.remove(r));
  }

  /** Converts the cursor's rows. */
  public abstract List<T> d(Cursor cursor);

  @Override
  public int countItems() {
    try (Cursor c = db.query(new e.c0.a.a("SELECT COUNT(*) FROM ( " + query.getSql() + " )", query.getArgs()))) {
      return c.moveToFirst() ? c.getInt(0) : 0;
    }
  }

  @Override
  public List<T> loadRange(int start, int count) {
    Object[] v = query.getArgs();
    Object[] w = Arrays.copyOf(v, v.length + 2);
    w[v.length] = count;
    w[v.length + 1] = start;
    try (Cursor c = db.query(new e.c0.a.a("SELECT * FROM ( " + query.getSql() + " ) LIMIT ? OFFSET ?", w))) {
      return d(c);
    }
  }
}
