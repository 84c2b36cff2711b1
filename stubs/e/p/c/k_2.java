// Stand-in for androidx.fragment.app.DialogFragment under its obfuscated name e.p.c.k_2.
package e.p.c;

public class k_2 extends androidx.fragment.app.DialogFragment {
}
