// Stand-in for androidx GridLayoutManager: a grid with a fixed number of columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spans;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        spans = spanCount;
    }
}
