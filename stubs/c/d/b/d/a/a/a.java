// Stand-in for Play Core AppUpdateInfo (obfuscated name): a = availability (1 none, 2 available).
package c.d.b.d.a.a;

public class a {
    public int a;

    public a(int availability) {
        a = availability;
    }

    /** The flow intent for an update type; null = type not allowed. */
    public Object a(c_2 options) {
        return null;
    }
}
