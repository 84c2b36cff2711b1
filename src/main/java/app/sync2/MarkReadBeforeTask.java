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
    String str = this.operator;
    int i = this.categoryId;
    int i2 = this.entryId;
    try {
      // operator is spliced into the SQL as the date comparison. With "<", every unread entry
      // dated before entry entryId is marked read.
      String sb = "UPDATE entries SET is_unread = 0 WHERE date_millis " + str
          + " (SELECT date_millis FROM entries WHERE id = ?) AND is_unread = 1";
      SimpleSQLiteQuery aVar;
      // A categoryId above 1 limits the update to that category's feeds. Bind order must stay
      // entryId, then categoryId, to match the placeholders.
      if (i > 1) {
        String sb2 = sb + " AND feed_id IN (SELECT id FROM tz WHERE category_id = ?)";
        aVar = new SimpleSQLiteQuery(sb2, new Object[]{Integer.valueOf(i2), Integer.valueOf(i)});
      } else {
        aVar = new SimpleSQLiteQuery(sb, new Object[]{Integer.valueOf(i2)});
      }
      feedViewModel.container.database.entryDao().executeUpdate(aVar);
      List<String> keys = feedViewModel.container.getKeys();
      // appendStrings runs only when getKeys returns a non-empty list.
      if (keys != null && !keys.isEmpty()) {
        feedViewModel.container.appendStrings(0, keys);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public MarkReadBeforeTask(FeedViewModel feedViewModel, String str, int i, int i2) {
    this.viewModel = feedViewModel;
    this.operator = str;
    this.categoryId = i;
    this.entryId = i2;
  }
}
