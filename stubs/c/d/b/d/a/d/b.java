// Stand-in for Play Core InstallStateUpdatedListener (obfuscated name).
package c.d.b.d.a.d;

public interface b {
    void a(Object state);
}
