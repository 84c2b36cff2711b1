// Stand-in for androidx.lifecycle.LiveData: a value handed to observers on the main thread while their owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library, observing again with an observer that is already registered is silently
 * ignored, even with a different owner, where the library throws.
 */
@SuppressWarnings("unchecked")
public class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private Object data = NOT_SET;
    private int version = -1, activeCount;
    private final Map<Observer<? super T>, Box> observers = new LinkedHashMap<>();

    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    /** Count of values set so far, minus one. */
    public int getVersion() {
        return version;
    }

    /**
     * No main-thread check is made here, so a call from another thread delivers on that thread.
     */
    protected void setValue(T value) {
        version++;
        data = value;
        for (Box b : new ArrayList<>(observers.values())) b.deliver();
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getState() == Lifecycle.DESTROYED || observers.containsKey(observer)) return;
        Box b = new Box(owner, observer);
        observers.put(observer, b);
        lifecycle.addObserver(b);
        b.onStateChanged(lifecycle.getState());
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) return;
        Box b = new Box(null, observer);
        observers.put(observer, b);
        b.setActive(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        Box b = observers.remove(observer);
        if (b == null) return;
        if (b.owner != null) b.owner.getLifecycle().removeObserver(b);
        b.setActive(false);
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    private class Box implements Lifecycle.Observer {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int seen = -1;

        Box(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(int state) {
            if (state == Lifecycle.DESTROYED) removeObserver(observer);
            else setActive(state >= Lifecycle.STARTED);
        }

        void setActive(boolean on) {
            if (on == active) return;
            active = on;
            activeCount += on ? 1 : -1;
            if (on && activeCount == 1) onActive();
            else if (!on && activeCount == 0) onInactive();
            deliver();
        }

        void deliver() {
            if (active && seen < version) {
                seen = version;
                observer.onChanged((T) data);
            }
        }
    }
}
