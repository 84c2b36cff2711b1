// Stand-in for GMS Tasks Task: completes once, listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    /** Completes the task on the main thread with a result or (when error != null) a failure. */
    public Task<T> complete(T result, Exception error) {
        post(() -> {
            this.result = result;
            this.error = error;
            done = true;
            for (Runnable r : pending) r.run();
            pending.clear();
        });
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private Task<T> add(Runnable r) {
        if (done) post(r); else pending.add(r);
        return this;
    }

    public boolean isComplete() {
        return done;
    }

    public boolean isSuccessful() {
        return done && error == null;
    }

    public T getResult() {
        // Before completion this returns null; the real Task throws IllegalStateException there.
        if (error != null) throw new IllegalStateException(error);
        return result;
    }

    public Exception getException() {
        return error;
    }

    /**
     * The activity is ignored here; the real Task removes an activity-scoped listener when that
     * activity stops.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> l) {
        return add(() -> l.onComplete(this));
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> l) {
        return add(() -> { if (error == null) l.onSuccess(result); });
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener l) {
        return add(() -> { if (error != null) l.onFailure(error); });
    }
}
