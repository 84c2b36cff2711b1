// Stand-in for androidx.fragment.app.FragmentTransaction: add/replace/remove steps run together on commit.
package androidx.fragment.app;

import java.util.ArrayList;

/**
 * The queued steps run in order on commit.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Runnable> ops = new ArrayList<>();

    protected FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        ops.add(() -> manager.add(fragment, 0, null, tag));
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        ops.add(() -> manager.replace(containerId, fragment, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        // The arguments are ignored, so no animation plays.
        return this;
    }

    public int commit() {
        manager.enqueue(() -> {
            for (Runnable op : ops) op.run();
        });
        // Always 0, where the library returns a negative number when nothing was added to the back
        // stack.
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
