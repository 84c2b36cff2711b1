package app.feeds.seed.dao;

import androidx.lifecycle.LiveData;

import app.feeds.core.seed.model.Source;

import java.util.List;

/**
 * YouTube sources; one row per youtubeId (an insert replaces the row of the same youtubeId).
 */
public interface SourceDao {
    void insertAll(List<Source> sources);

    List<Source> getAll();

    LiveData<List<Source>> allSources();

    /** null when no row has it. */
    Source findByYoutubeId(String youtubeId);

    void deleteByUrl(String url);
}
