// Stand-in for androidx.appcompat.view.SupportMenuInflater (e.b.f.f_2).
package e.b.f;

import android.content.Context;
import android.view.MenuInflater;

public class f_2 extends MenuInflater {
    public f_2(Context context) {
        super(context);
    }
}
