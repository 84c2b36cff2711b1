// Stand-in for androidx DefaultItemAnimator (obfuscated name).
package e.z.c;

public class n extends androidx.recyclerview.widget.DefaultItemAnimator {
}
