/*
 * Clears is_unread on every unread entry whose date_millis compares by operator against the date
 * of entry entryId, optionally within one category. It then passes the repository's getKeys list
 * to appendStrings with 0 when that list is non-empty; failures are printed only.
 */
package app.sync2;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.List;

public final class MarkReadBeforeTask implements Runnable {
  public final FeedViewModel viewModel;

  public final String operator;

  public final int categoryId;

  public final int entryId;

  @Override
  public final void run() {
    FeedViewModel feedViewModel = this.viewModel;
    try {
      // Example: operator "<" with entryId 42 marks read every unread entry older than entry 42.
      String sql = "UPDATE entries SET is_unread = 0 WHERE date_millis " + this.operator
          + " (SELECT date_millis FROM entries WHERE id = ?) AND is_unread = 1";
      SimpleSQLiteQuery query;
      if (this.categoryId > 1) {
        String categorySql = sql + " AND feed_id IN (SELECT id FROM tz WHERE category_id = ?)";
        // The bind order matches the placeholders: entryId for the date subquery, then categoryId;
        // categoryId of 1 or less skips the category filter.
        query = new SimpleSQLiteQuery(categorySql, new Object[]{this.entryId, this.categoryId});
      } else {
        query = new SimpleSQLiteQuery(sql, new Object[]{this.entryId});
      }
      feedViewModel.container.database.entryDao().executeUpdate(query);
      List<String> keys = feedViewModel.container.getKeys();
      if (keys != null && !keys.isEmpty()) {
        feedViewModel.container.appendStrings(0, keys);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public MarkReadBeforeTask(FeedViewModel feedViewModel, String operator, int categoryId, int entryId) {
    this.viewModel = feedViewModel;
    this.operator = operator;
    this.categoryId = categoryId;
    this.entryId = entryId;
  }
}
