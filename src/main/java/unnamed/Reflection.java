package unnamed;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

/** Kotlin class objects for Java classes, through the Kotlin runtime's reflection support. */
public final class Reflection {
    /** The factory that renders lambdas and references for toString. */
    public static final ReflectionFactory factory = new ReflectionFactory();

    private Reflection() {
    }

    public static KClass getOrCreateKotlinClass(Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }
}
