// Stand-in for Play Core AppUpdate component (obfuscated name): f provides the manager.
package c.d.b.d.a.a;

public class d_2 {
    public final Provider f = new Provider();

    public d_2(i_2 module) {
    }

    public static class Provider {
        private final b manager = new b();

        public b zza() {
            return manager;
        }
    }
}
