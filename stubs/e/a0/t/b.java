// Stand-in for Room's DBUtil (e.a0.t.b): runs a query to a Cursor.
package e.a0.t;

import android.database.Cursor;
import android.os.CancellationSignal;

import e.a0.k_2;

public class b {
  public static Cursor b(k_2 db, e.c0.a.e_2 query, boolean maybeCopy, CancellationSignal signal) {
    return db.query(query);
  }
}
