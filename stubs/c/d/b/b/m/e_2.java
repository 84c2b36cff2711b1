// Stand-in for GMS Tasks OnSuccessListener (obfuscated name).
package c.d.b.b.m;

import com.google.android.gms.tasks.OnSuccessListener;

public interface e_2 extends OnSuccessListener<Object> {
    void a(Object result);

    @Override
    default void onSuccess(Object result) {
        a(result);
    }
}
