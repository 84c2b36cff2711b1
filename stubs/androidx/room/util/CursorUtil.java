// Stand-in for Room's CursorUtil.
package androidx.room.util;

import android.database.Cursor;

public class CursorUtil {
  /** Column index; IllegalArgumentException when the column is missing. */
  public static int getColumnIndexOrThrow(Cursor cursor, String column) {
    return cursor.getColumnIndexOrThrow(column);
  }
}
