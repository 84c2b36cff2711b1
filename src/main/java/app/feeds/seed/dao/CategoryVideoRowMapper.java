/*
 * A paging data source that turns each page cursor from LimitOffsetDataSource into a list of
 * ArticleItem. convertRows reads columns by position, 0 to 10, not by name. The query behind it
 * must therefore return exactly eleven columns in the order of the fields set below. The
 * constructor passes everything except the parent factory to the superclass.
 */
package app.feeds.seed.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.feeds.core.seed.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

public  class CategoryVideoRowMapper extends LimitOffsetDataSource<ArticleItem> {
    @Override
    public List<ArticleItem> convertRows(final Cursor cursor) {
        // Sized to the page's row count. An empty page yields an empty list.
        final List<ArticleItem> _result = new ArrayList<ArticleItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            final ArticleItem _item;
            _item = new ArticleItem();
            // Only the string columns get a null check. id, typeId, dateMillis and the three int
            // flags at positions 8 to 10 are read directly.
            _item.id = cursor.getInt(0);
            _item.typeId = cursor.getInt(1);
            if (cursor.isNull(2)) {
                _item.videoId = null;
            } else {
                _item.videoId = cursor.getString(2);
            }
            if (cursor.isNull(3)) {
                _item.channel = null;
            } else {
                _item.channel = cursor.getString(3);
            }
            _item.dateMillis = cursor.getLong(4);
            if (cursor.isNull(5)) {
                _item.duration = null;
            } else {
                _item.duration = cursor.getString(5);
            }
            if (cursor.isNull(6)) {
                _item.views = null;
            } else {
                _item.views = cursor.getString(6);
            }
            if (cursor.isNull(7)) {
                _item.thumbUrl = null;
            } else {
                _item.thumbUrl = cursor.getString(7);
            }
            _item.favorite = cursor.getInt(8);
            _item.playlist = cursor.getInt(9);
            _item.watched = cursor.getInt(10);
            _result.add(_item);
        }
        return _result;
    }

    /**
     * parent is not stored. LimitOffsetDataSource runs the query with a limit and offset for each
     * page and hands each cursor to convertRows. When observed is true, changes to the listed
     * tables invalidate this source.
     */
    public CategoryVideoRowMapper(final VideoDao_Impl.CategoryVideoFactory parent, RoomDatabase db,
            RoomSQLiteQuery query, boolean inTransaction, boolean observed, String... tables) {
        super(db, query, inTransaction, observed, tables);
    }
}
