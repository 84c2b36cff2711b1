// Stand-in for Room's LimitOffsetDataSource: counts a query and loads pages of it with LIMIT/OFFSET.
package androidx.room.paging;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.Arrays;
import java.util.List;

public abstract class LimitOffsetDataSource<T> extends DataSource<Integer, T> {
  final RoomDatabase db;
  final RoomSQLiteQuery query;

  /**
   * inTransaction, observed and tables are ignored here, and any entry in roomObservers
   * invalidates the source; the real class watches only the named tables and can load pages inside
   * a transaction.
   */
  public LimitOffsetDataSource(RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, boolean observed, String... tables) {
    this.db = db;
    this.query = query;
    Runnable r = this::invalidate;
    db.roomObservers.add(r);
    addInvalidatedCallback(() -> db.roomObservers.remove(r));
  }

  /** Converts the cursor's rows. */
  public abstract List<T> convertRows(Cursor cursor);

  @Override
  public int countItems() {
    try (Cursor c = db.query(new SimpleSQLiteQuery("SELECT COUNT(*) FROM ( " + query.getSql() + " )", query.getArgs()))) {
      return c.moveToFirst() ? c.getInt(0) : 0;
    }
  }

  @Override
  public List<T> loadRange(int start, int count) {
    Object[] v = query.getArgs();
    Object[] w = Arrays.copyOf(v, v.length + 2);
    w[v.length] = count;
    w[v.length + 1] = start;
    try (Cursor c = db.query(new SimpleSQLiteQuery("SELECT * FROM ( " + query.getSql() + " ) LIMIT ? OFFSET ?", w))) {
      return convertRows(c);
    }
  }
}
