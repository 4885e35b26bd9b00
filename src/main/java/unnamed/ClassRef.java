package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** A Kotlin class reference (KClass) of a Java class; equal when the classes are. */
public final class ClassRef {
    public final Class<?> jClass;
    public final KClass<?> kClass;

    public ClassRef(Class<?> jClass) {
        this.jClass = jClass;
        this.kClass = Reflection.getOrCreateKotlinClass(jClass);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassRef && ((ClassRef) o).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return "class " + jClass.getName();
    }
}
