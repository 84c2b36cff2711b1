// Stand-in for androidx.lifecycle.Observer (e.s.u): told of each new LiveData value.
package e.s;

public interface u<T> {
    void a(T value);
}
