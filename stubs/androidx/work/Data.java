// Stand-in for WorkManager's Data: read-only input values by key, as built by the app.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public class Data {
  final Map<String, Object> values;

  public Data(Map<String, ?> values) {
    this.values = new HashMap<>(values);
  }

  /** Serialise-to-validate; unused result, nothing to check here. */
  public static void toByteArrayInternal(Data data) {
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    Object v = values.get(key);
    return v instanceof Boolean ? (Boolean) v : defaultValue;
  }

  public int getInt(String key, int defaultValue) {
    Object v = values.get(key);
    return v instanceof Integer ? (Integer) v : defaultValue;
  }

  public long getLong(String key, long defaultValue) {
    Object v = values.get(key);
    return v instanceof Long ? (Long) v : defaultValue;
  }

  public String getString(String key) {
    Object v = values.get(key);
    return v instanceof String ? (String) v : null;
  }
}
