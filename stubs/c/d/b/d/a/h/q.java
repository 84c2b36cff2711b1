// Stand-in for Play Core Task (obfuscated name): an already-succeeded task.
package c.d.b.d.a.h;

import java.util.concurrent.Executor;

public class q<T> {
    private final T result;

    public q(T result) {
        this.result = result;
    }

    public q<T> a(Executor executor, b listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }
}
