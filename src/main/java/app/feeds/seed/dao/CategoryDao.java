package app.feeds.seed.dao;

import app.feeds.core.seed.model.Category;

import java.util.List;

/**
 * CategoryDao: lists categories, loads rows by ID and inserts categories
 */
public interface CategoryDao {
    List<Category> getAll();

    /**
     * The implementation returns null when no category has this id.
     */
    Category getById(int id);

    void insertAll(List<Category> categories);
}
