// Stand-in for dagger.internal.Preconditions: a component builder's null check.
package dagger.internal;

public final class Preconditions {
    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
}
