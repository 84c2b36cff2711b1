// Stand-in for androidx.lifecycle.ViewModel; onCleared() is called when the model is cleared.
package androidx.lifecycle;

public abstract class ViewModel {
    public void onCleared() {
    }
}
