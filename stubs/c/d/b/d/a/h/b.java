// Stand-in for Play Core OnSuccessListener (obfuscated name).
package c.d.b.d.a.h;

public interface b {
    void a(Object result);
}
