// Stand-in for androidx.lifecycle.MediatorLiveData: set, post and add a source from any thread; a new source replaces the previous one.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the library, only one source is kept, there is no removeSource, and a setValue made off
 * the main thread is posted and applied later instead of being rejected.
 */
public class MediatorLiveData<T> extends LiveData<T> {
    private Source<?> source;

    @Override
    public void setValue(T value) {
        onMain(() -> super.setValue(value));
    }

    @Override
    public void postValue(T value) {
        onMain(() -> super.setValue(value));
    }

    public <S> void addSource(LiveData<S> from, Observer<? super S> observer) {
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

    private static class Source<S> implements Observer<S> {
        final LiveData<S> from;
        final Observer<? super S> observer;
        int seen = -1;

        Source(LiveData<S> from, Observer<? super S> observer) {
            this.from = from;
            this.observer = observer;
        }

        void plug(boolean on) {
            if (on) from.observeForever(this);
            else from.removeObserver(this);
        }

        @Override
        public void onChanged(S value) {
            if (seen != from.getVersion()) {
                seen = from.getVersion();
                observer.onChanged(value);
            }
        }
    }
}
