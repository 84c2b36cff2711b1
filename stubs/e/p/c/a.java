// Stand-in for the fragment library's BackStackRecord (e.p.c.a): a transaction by its obfuscated names.
package e.p.c;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class a extends FragmentTransaction {
    public a(FragmentManager manager) {
        super(manager);
    }

    /** setCustomAnimations */
    public a f(int enter, int exit) {
        setCustomAnimations(enter, exit);
        return this;
    }

    /** replace */
    public a e(int containerId, Fragment fragment, String tag) {
        replace(containerId, fragment, tag);
        return this;
    }

    /** commit */
    public int i() {
        return commit();
    }
}
