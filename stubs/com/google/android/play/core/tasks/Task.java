// Stand-in for Play Core Task: an already-succeeded task.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/**
 * Unlike Play Core, where success listeners run only once the task succeeds, this stub always runs
 * each one with its result.
 */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
