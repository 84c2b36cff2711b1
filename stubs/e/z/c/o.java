// Stand-in for androidx DiffUtil; holds its item callback.
package e.z.c;

public class o {
    /** DiffUtil.ItemCallback. */
    public abstract static class e_2<T> {
        /** areItemsTheSame */
        public abstract boolean b(T oldItem, T newItem);

        /** areContentsTheSame */
        public abstract boolean a(T oldItem, T newItem);
    }
}
