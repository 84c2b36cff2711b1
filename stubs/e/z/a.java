// Stand-in for Room's CursorUtil and the argument range check (e.z.a).
package e.z;

import android.database.Cursor;

public class a {
  /** Column index; IllegalArgumentException when the column is missing. */
  public static int k(Cursor cursor, String column) {
    return cursor.getColumnIndexOrThrow(column);
  }

  /** Returns v; IllegalArgumentException when v is outside [min, max]. */
  public static long b(long v, long min, long max, String name) {
    if (v < min || v > max) {
      throw new IllegalArgumentException(name + " is out of range of [" + min + ", " + max + "]");
    }
    return v;
  }
}
