// Stand-in for Paging's AsyncPagedListDiffer (e.x.a): holds the paged list shown by a RecyclerView adapter.
package e.x;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public class a<T> {
  final RecyclerView.Adapter adapter;
  final Runnable changed;
  x<T> list;

  public a(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> diff) {
    this.adapter = adapter;
    changed = adapter::notifyDataSetChanged;
  }

  /** The item at i (null while not loaded); loads around it. */
  public T b(int i) {
    list.loadAround(i);
    return list.get(i);
  }

  public int c() {
    return list == null ? 0 : list.size();
  }

  /** Submits a list; the adapter is told now and whenever a page of it loads. */
  public void f(x<T> l) {
    if (l == list) {
      return;
    }
    if (list != null) {
      list.listeners.remove(changed);
    }
    list = l;
    if (l != null) {
      l.listeners.add(changed);
    }
    adapter.notifyDataSetChanged();
  }
}
