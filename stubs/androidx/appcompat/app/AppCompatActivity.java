// Stand-in for androidx.appcompat.app.AppCompatActivity: the toolbar becomes the platform action bar.
package androidx.appcompat.app;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {
    /** Back dispatcher: a() is the default back action, without calling onBackPressed. */
    public final Back f = new Back();
    private e.b.c.n compatDelegate;

    public class Back {
        public void a() {
            finish();
        }
    }

    public e.b.c.n u() {
        if (compatDelegate == null) {
            compatDelegate = new e.b.c.o(this, null, null, this);
        }
        return compatDelegate;
    }

    public e.b.c.a v() {
        return u().g();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        u().y(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return u().g();
    }

    /** The home item shown as up: back to the parent activity the manifest names, as NavUtils.navigateUpTo does. */
    @Override
    public boolean onNavigateUp() {
        Intent up = getParentActivityIntent();
        if (up == null) {
            return false;
        }
        startActivity(up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }
}
