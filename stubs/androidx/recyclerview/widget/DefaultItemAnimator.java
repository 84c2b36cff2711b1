// Stand-in for androidx DefaultItemAnimator: rows change without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
