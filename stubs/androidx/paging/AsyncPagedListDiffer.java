// Stand-in for Paging's AsyncPagedListDiffer: holds the paged list shown by a RecyclerView adapter.
package androidx.paging;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public class AsyncPagedListDiffer<T> {
  final RecyclerView.Adapter adapter;
  final Runnable changed;
  PagedList<T> list;

  public AsyncPagedListDiffer(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> diff) {
    this.adapter = adapter;
    changed = adapter::notifyDataSetChanged;
  }

  /** The item at i (null while not loaded); loads around it. */
  public T getItem(int i) {
    list.loadAround(i);
    return list.get(i);
  }

  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  /** Submits a list; the adapter is told now and whenever a page of it loads. */
  public void submitList(PagedList<T> l) {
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
