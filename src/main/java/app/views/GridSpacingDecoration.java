/*
 * Computes each grid cell's offsets from its column, splitting the side gap across columns so that
 * neighbouring cells add up to one full gap.
 */
package app.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between grid cells; with includeEdge the outer edges get them too.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int side;
    public final int topBottom;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int sidePx, int topBottomPx, boolean includeEdge) {
        this.spanCount = spanCount;
        this.side = sidePx;
        this.topBottom = topBottomPx;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // Assumes each item takes one span, so the column is just the position modulo spanCount.
        final int column = position % spanCount;
        // For example, spanCount 3 and side 30 with includeEdge give left/right offsets of 30/10,
        // 20/20 and 10/30. Without includeEdge they are 0/20, 10/10 and 20/0.
        outRect.left = includeEdge ? side - column * side / spanCount : column * side / spanCount;
        outRect.right = includeEdge ? (column + 1) * side / spanCount : side - (column + 1) * side / spanCount;
        // With includeEdge the first row gets a top offset and every row gets a bottom one.
        // Without it, only rows after the first get a top offset.
        if (includeEdge ? position < spanCount : position >= spanCount) {
            outRect.top = topBottom;
        }
        outRect.bottom = includeEdge ? topBottom : 0;
    }
}
