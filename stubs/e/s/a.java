// Stand-in for androidx.lifecycle.AndroidViewModel (e.s.a): a view model that holds the Application in c_4.
package e.s;

import android.app.Application;

public class a extends c0 {
    public final Application c_4;

    public a(Application application) {
        c_4 = application;
    }
}
