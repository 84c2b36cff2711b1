// Stand-in for androidx.appcompat.app.AppCompatActivity: the toolbar becomes the platform action bar.
package androidx.appcompat.app;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /** Back dispatcher: onBackPressed() is the default back action, without calling the activity's onBackPressed. */
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher();
    private AppCompatDelegate compatDelegate;

    public class OnBackPressedDispatcher {
        public void onBackPressed() {
            finish();
        }
    }

    public AppCompatDelegate getDelegate() {
        if (compatDelegate == null) {
            compatDelegate = new AppCompatDelegateImpl(this, null, null, this);
        }
        return compatDelegate;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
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
