/*
 * Wraps the class in a new ClassRef on each call.
 */
package unnamed;

/** Reflection.getOrCreateKotlinClass. */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassRef of(Class<?> jClass) {
        return new ClassRef(jClass);
    }
}
