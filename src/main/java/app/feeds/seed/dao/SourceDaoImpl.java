/*
 * Maps the sources table to Source objects. Every read goes through sources, which appends a WHERE
 * or ORDER BY fragment to one fixed column list. allSources wraps getAll in a LiveData provided by
 * AppDatabase, and insertAll passes rows as youtube_id, title, type, extra, then id.
 */
package app.feeds.seed.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.feeds.core.seed.model.Source;

import com.syravo.mbunifu.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public final class SourceDaoImpl implements SourceDao {
    public final AppDatabase __db;

    public SourceDaoImpl(AppDatabase __db) {
        this.__db = __db;
    }

    List<Source> sources(String where, Object... args) {
        // The column order matches the Source constructor's argument order. try-with-resources
        // closes the cursor even if mapping throws.
        try (Cursor c = __db.rows("SELECT id, youtube_id, title, type, extra FROM sources" + where, args)) {
            List<Source> result = new ArrayList<>();
            while (c.moveToNext()) {
                result.add(new Source(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4)));
            }
            return result;
        }
    }

    @Override
    public void insertAll(List<Source> sources) {
        List<Object[]> rows = new ArrayList<>();
        for (Source s : sources) {
            rows.add(new Object[]{s.youtubeId, s.title, s.type, s.extra, s.id});
        }
        __db.insert("sources", "youtube_id,title,type,extra", rows);
    }

    @Override
    public List<Source> getAll() {
        return sources(" ORDER BY id");
    }

    @Override
    public LiveData<List<Source>> allSources() {
        return __db.liveQuery(this::getAll);
    }

    @Override
    public Source findByYoutubeId(String youtubeId) {
        List<Source> list = sources(" WHERE youtube_id = ?", youtubeId);
        // If several rows share the youtubeId, only the first is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void deleteByUrl(String url) {
        // The argument is compared with youtube_id, so callers must pass the stored youtube id
        // value.
        __db.write("DELETE FROM sources WHERE youtube_id = ?", url);
    }
}
