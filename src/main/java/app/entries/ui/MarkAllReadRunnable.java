/*
 * Runs one UPDATE on the entries table through the fragment's entry DAO, narrowed by category when
 * the category id is above 1.
 */
package app.entries.ui;

import androidx.sqlite.db.SimpleSQLiteQuery;

/**
 * Marks every unread entry of the fragment's category as read; categories 0 and 1 mean all.
 */
public final class MarkAllReadRunnable implements Runnable {
    public final EntryListFragment fragment;

    public MarkAllReadRunnable(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final EntryListFragment f = fragment;
        final String sql = "UPDATE entries SET is_unread = 0 WHERE is_unread = 1";
        try {
            // The category id is bound as a query argument, so category 5, for instance, clears
            // only entries whose feed in tz has category_id 5. Any error is printed and the update
            // is dropped.
            f.viewModel.container.database.entryDao().executeUpdate(f.categoryId > 1
                    ? new SimpleSQLiteQuery(sql + " AND feed_id IN (SELECT id FROM tz WHERE category_id = ?)",
                            new Object[]{f.categoryId})
                    : new SimpleSQLiteQuery(sql, new Object[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
