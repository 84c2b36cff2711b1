// Stand-in for Room's RoomDatabase over Android's own SQLite.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public abstract class RoomDatabase {
  static final Executor ROOM_LIVE = ArchTaskExecutor.single();
  /** Run on every invalidate(): paged sources and live queries. */
  public final List<Runnable> roomObservers = new CopyOnWriteArrayList<>();
  SQLiteDatabase sdb;

  /** Opens the file (null name: in memory); a new file gets the create statements, then callback.onCreate. */
  public void init(Context ctx, String name, int version, String[] createStatements, Callback callback) {
    boolean[] created = {false};
    sdb = new SQLiteOpenHelper(ctx, name, null, version) {
      @Override
      public void onCreate(SQLiteDatabase d) {
        for (String s : createStatements) {
          d.execSQL(s);
        }
        created[0] = true;
      }

      @Override
      public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
      }
    }.getWritableDatabase();
    if (created[0] && callback != null) {
      callback.onCreate(sdb::execSQL);
    }
  }

  public SQLiteDatabase getDatabase() {
    return sdb;
  }

  public void assertNotMainThread() {
    if (Looper.getMainLooper().isCurrentThread()) {
      throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
    }
  }

  public void beginTransaction() {
    sdb.beginTransaction();
  }

  public void setTransactionSuccessful() {
    sdb.setTransactionSuccessful();
  }

  public void endTransaction() {
    sdb.endTransaction();
    // Invalidation follows even a rolled-back transaction and runs on this thread, while Room
    // refreshes its observers asynchronously.
    written();
  }

  void written() {
    if (!sdb.inTransaction()) {
      invalidate();
    }
  }

  public SupportSQLiteStatement compileStatement(String sql) {
    return new Stmt(this, sdb.compileStatement(sql));
  }

  public Cursor query(SupportSQLiteQuery query) {
    return sdb.rawQueryWithFactory((d, driver, table, q) -> {
      query.bindTo(new Stmt(this, q));
      return new SQLiteCursor(driver, table, q);
    }, query.getSql(), null, null);
  }

  public void invalidate() {
    // Every observer reruns after any write, whatever table changed, while Room's invalidation
    // tracker notifies only observers of the changed tables.
    for (Runnable r : roomObservers) {
      r.run();
    }
  }

  /** LiveData of the callable's result, computed off the main thread while active and again on invalidate(). */
  public <T> LiveData<T> liveQuery(Callable<T> callable) {
    return new LiveData<T>() {
      final Runnable rerun = () -> ROOM_LIVE.execute(() -> {
        try {
          postValue(callable.call());
        } catch (Exception x) {
          x.printStackTrace();
        }
      });

      @Override
      protected void onActive() {
        roomObservers.add(rerun);
        rerun.run();
      }

      @Override
      protected void onInactive() {
        roomObservers.remove(rerun);
      }
    };
  }

  /** On-create callback. */
  public abstract static class Callback {
    public abstract void onCreate(SupportSQLiteDatabase db);
  }
}

/** A compiled statement or cursor query; writes outside a transaction invalidate at once. */
final class Stmt implements SupportSQLiteStatement {
  final RoomDatabase db;
  final SQLiteProgram p;

  Stmt(RoomDatabase db, SQLiteProgram p) {
    this.db = db;
    this.p = p;
  }

  @Override
  public void bindLong(int index, long value) {
    p.bindLong(index, value);
  }

  @Override
  public void bindNull(int index) {
    p.bindNull(index);
  }

  @Override
  public void bindString(int index, String value) {
    p.bindString(index, value);
  }

  @Override
  public long executeInsert() {
    long id = ((SQLiteStatement) p).executeInsert();
    db.written();
    return id;
  }

  @Override
  public int executeUpdateDelete() {
    int n = ((SQLiteStatement) p).executeUpdateDelete();
    db.written();
    return n;
  }
}
