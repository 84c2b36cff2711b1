/*
 * Pages FeedItem rows out of a LimitOffsetDataSource query. Unlike the ArticleItem mappers,
 * convertRows looks up each column by name, so the query's column order does not matter but all
 * ten named columns must be present. It fills id, typeId, videoId, title, channel, date,
 * dateMillis, duration, views and thumbUrl. It has no favorite, playlist or watched fields. The
 * constructor forwards every argument except the parent factory.
 */
package app.feeds.seed.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import app.feeds.core.seed.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

public  class FeedItemRowMapper extends LimitOffsetDataSource<FeedItem> {
    @Override
    public List<FeedItem> convertRows(final Cursor cursor) {
        // The ten indexes are resolved once per page, before any row is read. A query missing one
        // of these columns throws IllegalArgumentException here.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(cursor, "date_millis");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(cursor, "views");
        final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_url");
        // Sized to the row count. An empty page gives an empty list rather than null.
        final List<FeedItem> _result = new ArrayList<FeedItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            final FeedItem _item;
            _item = new FeedItem();
            // id and typeId are read as ints with no null check. Every string column below is
            // tested with isNull first.
            _item.id = cursor.getInt(_cursorIndexOfId);
            _item.typeId = cursor.getInt(_cursorIndexOfTypeId);
            if (cursor.isNull(_cursorIndexOfVideoId)) {
                _item.videoId = null;
            } else {
                _item.videoId = cursor.getString(_cursorIndexOfVideoId);
            }
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _item.title = null;
            } else {
                _item.title = cursor.getString(_cursorIndexOfTitle);
            }
            if (cursor.isNull(_cursorIndexOfChannel)) {
                _item.channel = null;
            } else {
                _item.channel = cursor.getString(_cursorIndexOfChannel);
            }
            // date is a nullable string column, kept separately from the long date_millis column
            // that follows.
            if (cursor.isNull(_cursorIndexOfDate)) {
                _item.date = null;
            } else {
                _item.date = cursor.getString(_cursorIndexOfDate);
            }
            // date_millis is read as a long without a null check.
            _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
            if (cursor.isNull(_cursorIndexOfDuration)) {
                _item.duration = null;
            } else {
                _item.duration = cursor.getString(_cursorIndexOfDuration);
            }
            if (cursor.isNull(_cursorIndexOfViews)) {
                _item.views = null;
            } else {
                _item.views = cursor.getString(_cursorIndexOfViews);
            }
            if (cursor.isNull(_cursorIndexOfThumbUrl)) {
                _item.thumbUrl = null;
            } else {
                _item.thumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
            }
            _result.add(_item);
        }
        return _result;
    }

    /**
     * The parent factory is not stored. The superclass runs the paged query and, when observed is
     * true, invalidates on changes to the listed tables.
     */
    public FeedItemRowMapper(final RoomVideoDao_Impl.FeedItemFactory parent, RoomDatabase db,
            RoomSQLiteQuery query, boolean inTransaction, boolean observed, String... tables) {
        super(db, query, inTransaction, observed, tables);
    }
}
