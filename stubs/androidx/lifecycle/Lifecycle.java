// Stand-in for androidx.lifecycle.Lifecycle: an owner's state, with observers told of each change on the main thread.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * States are plain ints here. Unlike the library, a newly added observer is not told the current
 * state.
 */
public class Lifecycle {
    public static final int DESTROYED = 0, INITIALIZED = 1, CREATED = 2, STARTED = 3, RESUMED = 4;

    public interface Observer {
        void onStateChanged(int state);
    }

    private final List<Observer> observers = new ArrayList<>();
    private int state = INITIALIZED;

    public int getState() {
        return state;
    }

    public boolean isAtLeast(int s) {
        return state >= s;
    }

    public void setState(int s) {
        if (state == s) return;
        state = s;
        for (Observer o : new ArrayList<>(observers)) o.onStateChanged(s);
        if (s == DESTROYED) observers.clear();
    }

    public void addObserver(Observer o) {
        observers.add(o);
    }

    public void removeObserver(Observer o) {
        observers.remove(o);
    }
}
