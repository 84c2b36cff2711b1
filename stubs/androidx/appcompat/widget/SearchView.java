// Stand-in for androidx.appcompat.widget.SearchView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A platform SearchView here, unlike the real class, a LinearLayoutCompat; queries pass through
 * the platform widget.
 */
public class SearchView extends android.widget.SearchView {
    /** Query listener: text changed, or submitted. */
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String text);

        boolean onQueryTextSubmit(String query);
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override public boolean onQueryTextChange(String text) {
                return listener.onQueryTextChange(text);
            }
        });
    }
}
