// Stand-in for androidx.lifecycle.ViewModelProvider.KeyedFactory (e.s.f0): makes a view model for a store key.
package e.s;

public abstract class f0 implements e0 {
    public abstract <T extends c0> T c(String key, Class<T> modelClass);
}
