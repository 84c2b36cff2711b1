// Stand-in for the androidx annotation CallSuper.
package androidx.annotation;

public @interface CallSuper {
}
