// Stand-in for androidx.lifecycle.ViewModel (e.s.c0); a() is called when the model is cleared.
package e.s;

public abstract class c0 {
    public void a() {
    }
}
