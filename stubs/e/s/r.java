// Stand-in for androidx.lifecycle.MediatorLiveData (e.s.r): set (k), post (i) and add a source (l) from any thread; a new source replaces the previous one.
package e.s;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

public class r<T> extends LiveData<T> {
    private Source<?> source;

    public void k(T value) {
        onMain(() -> setValue(value));
    }

    public void i(T value) {
        onMain(() -> setValue(value));
    }

    public <S> void l(LiveData<S> from, u<? super S> observer) {
        onMain(() -> {
            if (source != null && hasActiveObservers()) source.plug(false);
            source = new Source<>(from, observer);
            if (hasActiveObservers()) source.plug(true);
        });
    }

    @Override
    protected void onActive() {
        if (source != null) source.plug(true);
    }

    @Override
    protected void onInactive() {
        if (source != null) source.plug(false);
    }

    private static void onMain(Runnable run) {
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else new Handler(Looper.getMainLooper()).post(run);
    }

    private static class Source<S> implements u<S> {
        final LiveData<S> from;
        final u<? super S> observer;
        int seen = -1;

        Source(LiveData<S> from, u<? super S> observer) {
            this.from = from;
            this.observer = observer;
        }

        void plug(boolean on) {
            if (on) from.observeForever(this);
            else from.removeObserver(this);
        }

        @Override
        public void a(S value) {
            if (seen != from.getVersion()) {
                seen = from.getVersion();
                observer.a(value);
            }
        }
    }
}
