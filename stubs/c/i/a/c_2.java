// Stand-in for the drag-sort list adapter (DragItemAdapter); rows bind and click, dragging and swiping are not supported.
package c.i.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2<VH extends c_2.b> extends RecyclerView.Adapter<VH> {
    /** The rows. */
    public List<Item> g = new ArrayList<>();

    public c_2() {
        setHasStableIds(true);
    }

    /** The stable id of the row at that position. */
    public abstract long c(int position);

    @Override
    public long getItemId(int position) {
        return c(position);
    }

    @Override
    public int getItemCount() {
        return g.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    public static class Item {
        public long id;
        public String text;

        public Item(long id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    public abstract static class b extends RecyclerView.ViewHolder {
        public b(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            itemView.setOnClickListener(this::s);
        }

        /** Row click hook. */
        public void s(View view) {
        }
    }
}
