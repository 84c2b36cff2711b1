// Stand-in for androidx.lifecycle.ViewModelStore (e.s.i0): view models by key.
package e.s;

import java.util.HashMap;
import java.util.Map;

public class i0 {
    public final Map<String, c0> a = new HashMap<>();
}
