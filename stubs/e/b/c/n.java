// Stand-in for androidx.appcompat.app.AppCompatDelegate (e.b.c.n).
package e.b.c;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

public abstract class n {
    /** The action bar set by y, or null. */
    public abstract ActionBar g();

    public abstract void j();

    public abstract void m(Bundle state);

    public abstract void y(Toolbar toolbar);

    public abstract void c(View view, ViewGroup.LayoutParams params);

    public abstract void v(int layout);

    public abstract void w(View view);

    public abstract void x(View view, ViewGroup.LayoutParams params);

    public abstract MenuInflater h();

    public abstract void k();

    public abstract void l(Configuration config);

    public abstract void n();

    public abstract void o(Bundle state);

    public abstract void p();

    public abstract void s();

    public abstract void A(CharSequence title);
}
