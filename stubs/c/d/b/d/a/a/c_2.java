// Stand-in for Play Core AppUpdateOptions (obfuscated name).
package c.d.b.d.a.a;

public class c_2 {
    public static c_2 c(int updateType) {
        return new c_2();
    }
}
