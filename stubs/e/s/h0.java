// Stand-in for androidx.lifecycle.ViewModelProvider.OnRequeryFactory (e.s.h0): told when a stored view model is reused.
package e.s;

public class h0 {
    public void b(c0 model) {
    }
}
