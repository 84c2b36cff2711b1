package app.feeds.seed.dao;

import android.database.Cursor;

import app.feeds.core.seed.model.Category;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  public final e.a0.k_2 __db;

  public final e.a0.f_2<Category> __insertionAdapterOfCategory;

  public CategoryDaoImpl(final e.a0.k_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new e.a0.f_2<Category>(__db) {
      @Override
      public String b() {
        // nullif turns an id of 0 into NULL, so 0 means "no id" rather than a stored key. On a key
        // or unique conflict the existing row is replaced.
        return "INSERT OR REPLACE INTO `category` (`id`,`title`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void d(final e.c0.a.f_2 stmt, final Category value) {
        // Placeholders are 1-based and follow the column list above: 1 is id, 2 is title.
        stmt.F(1, value.id);
        if (value.title == null) {
          stmt.c0(2);
        } else {
          stmt.k(2, value.title);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Category> channels) {
    // q() runs only if e() returns normally; g() runs in every case. An empty list goes through
    // the same steps.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfCategory.e(channels);
      __db.q();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<Category> getAll() {
    final String _sql = "SELECT * FROM category";
    final e.a0.m _statement = e.a0.m.c(_sql, 0);
    __db.b();
    final Cursor _cursor = e.a0.t.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = e.z.a.k(_cursor, "id");
      final int _cursorIndexOfTitle = e.z.a.k(_cursor, "title");
      // An empty table yields an empty list, never null.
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
      // The cursor is closed even if reading a row throws.
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public Category getById(final int id) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final e.a0.m _statement = e.a0.m.c(_sql, 1);
    int _argIndex = 1;
    _statement.F(_argIndex, id);
    __db.b();
    final Cursor _cursor = e.a0.t.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = e.z.a.k(_cursor, "id");
      final int _cursorIndexOfTitle = e.z.a.k(_cursor, "title");
      final Category _result;
      // Only the first matching row is read; no match returns null.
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
      _statement.l();
    }
  }
}
