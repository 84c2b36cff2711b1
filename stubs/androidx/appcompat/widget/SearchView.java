// Stand-in for androidx.appcompat.widget.SearchView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    /** Query listener: a = text changed, b = submitted. */
    public interface l {
        boolean a(String text);

        boolean b(String query);
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(final l listener) {
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                return listener.b(query);
            }

            @Override public boolean onQueryTextChange(String text) {
                return listener.a(text);
            }
        });
    }
}
