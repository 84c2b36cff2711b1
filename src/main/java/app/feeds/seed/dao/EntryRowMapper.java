package app.feeds.seed.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.feeds.core.seed.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads whole entries rows (SELECT * FROM entries) into ArticleItems, with the list's field names
 * (description, thumbnailUrl, unread, bookmarked) filled too.
 */
public class EntryRowMapper extends LimitOffsetDataSource<ArticleItem> {
    /** The entries columns an ArticleItem writes, in table order after id. */
    static final String COLUMNS = "feed_id,guid,title,link,date_millis,url,summary,image_url,author,content,category,flags";

    public EntryRowMapper(RoomDatabase db, RoomSQLiteQuery query) {
        super(db, query, false, true, "entries");
    }

    @Override
    public List<ArticleItem> convertRows(Cursor cursor) {
        return entries(cursor);
    }

    static List<ArticleItem> entries(Cursor cursor) {
        List<ArticleItem> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            ArticleItem item = new ArticleItem(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getLong(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getInt(12));
            item.unread = cursor.getInt(13);
            item.bookmarked = cursor.getInt(14);
            item.description = item.summary;
            item.thumbnailUrl = item.imageUrl;
            result.add(item);
        }
        return result;
    }

    /** Column values of COLUMNS, then id. */
    static Object[] values(ArticleItem v) {
        return new Object[]{v.sourceId, v.guid, v.title, v.link, v.timestamp, v.url, v.summary,
                v.imageUrl, v.author, v.content, v.category, v.flags, v.id};
    }
}
