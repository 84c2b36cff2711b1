// Stand-in for androidx.lifecycle.ViewModelProvider.Factory (e.s.e0): makes a view model of a class.
package e.s;

public interface e0 {
    <T extends c0> T a(Class<T> modelClass);
}
