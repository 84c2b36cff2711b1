package app.feeds.seed.dao;

import android.database.Cursor;

import app.feeds.core.seed.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

public  class FeedItemRowMapper extends e.a0.s.a<FeedItem> {
    /**
     * Maps every remaining row to a FeedItem; an empty cursor gives an empty list, never null.
     */
    @Override
    public List<FeedItem> d(final Cursor cursor) {
        // These results serve as column indexes for every row, so they are computed once before
        // the loop; the names must match the query's columns.
        final int _cursorIndexOfId = e.z.a.k(cursor, "id");
        final int _cursorIndexOfTypeId = e.z.a.k(cursor, "type_id");
        final int _cursorIndexOfVideoId = e.z.a.k(cursor, "video_id");
        final int _cursorIndexOfTitle = e.z.a.k(cursor, "title");
        final int _cursorIndexOfChannel = e.z.a.k(cursor, "channel");
        final int _cursorIndexOfDate = e.z.a.k(cursor, "date");
        final int _cursorIndexOfDateMillis = e.z.a.k(cursor, "date_millis");
        final int _cursorIndexOfDuration = e.z.a.k(cursor, "duration");
        final int _cursorIndexOfViews = e.z.a.k(cursor, "views");
        final int _cursorIndexOfThumbUrl = e.z.a.k(cursor, "thumb_url");
        // Presized to the row count. moveToNext starts from the cursor's current position, so rows
        // already passed are not mapped.
        final List<FeedItem> _result = new ArrayList<FeedItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            final FeedItem _item;
            _item = new FeedItem();
            // id, typeId and dateMillis are primitives read without a null check; each text column
            // keeps SQL NULL as Java null.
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
            if (cursor.isNull(_cursorIndexOfDate)) {
                _item.date = null;
            } else {
                _item.date = cursor.getString(_cursorIndexOfDate);
            }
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

    public FeedItemRowMapper(final RoomVideoDao_Impl.FeedItemFactory parent, e.a0.k_2 db,
            e.a0.m sqLiteQuery, boolean b, boolean b1, String... strings) {
        super(db, sqLiteQuery, b, b1, strings);
    }
}
