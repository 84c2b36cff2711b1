// Stand-in for the androidx annotation Nullable.
package androidx.annotation;

public @interface Nullable {
}
