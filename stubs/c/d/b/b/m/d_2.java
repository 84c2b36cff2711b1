// Stand-in for GMS Tasks OnFailureListener (obfuscated name).
package c.d.b.b.m;

import com.google.android.gms.tasks.OnFailureListener;

public interface d_2 extends OnFailureListener {
    void c(Exception e);

    @Override
    default void onFailure(Exception e) {
        c(e);
    }
}
