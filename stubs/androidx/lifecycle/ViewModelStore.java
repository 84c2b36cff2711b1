// Stand-in for androidx.lifecycle.ViewModelStore: view models by key.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    public final Map<String, ViewModel> mMap = new HashMap<>();
}
