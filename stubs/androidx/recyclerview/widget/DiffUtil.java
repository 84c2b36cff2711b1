// Stand-in for androidx DiffUtil; holds its item callback.
package androidx.recyclerview.widget;

public class DiffUtil {
    /** DiffUtil.ItemCallback. */
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
