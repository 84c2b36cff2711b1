/*
 * Implements CategoryDao over the category table and its id and title columns. Inserts go through
 * one EntityInsertionAdapter built in the constructor. Each read builds a RoomSQLiteQuery, runs it
 * through DBUtil.query and maps every row into a new Category. The cursor is closed and the
 * statement released in a finally block. Every method calls assertNotMainThread before it touches
 * the database.
 */
package app.feeds.seed.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feeds.core.seed.model.Category;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  public CategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind once for each Category it inserts.
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any existing row that has the same key. nullif(?, 0) writes
        // NULL instead of an id of 0. For example, an id of 5 is stored as 5, while an id left at
        // 0 is sent as NULL.
        return "INSERT OR REPLACE INTO `category` (`id`,`title`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Category value) {
        // id is a primitive and is always bound as a long. A null title is bound as SQL NULL
        // rather than passed to bindString.
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Category> categories) {
    // setTransactionSuccessful() runs only if insert() returns normally; endTransaction() runs in
    // every case. An empty list goes through the same steps.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Inserts the whole list inside the transaction opened above, so a failure on any element
      // rolls back the earlier ones too.
      __insertionAdapterOfCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Category> getAll() {
    final String _sql = "SELECT * FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the result has no id or no title column. Both indexes are
      // looked up once, before the row loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The list is sized to the row count. An empty table gives an empty list, not null.
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Category _item;
        _item = new Category();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to Room's query pool. This
      // happens even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Category getById(final int id) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite binding indexes start at 1, so the single id argument goes to index 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final Category _result;
      // Only the first row is mapped. When no row matches, the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = new Category();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
