package unnamed;

import kotlin.jvm.functions.Function2;

/** A function of two arguments; the same type as Kotlin's {@code (A, B) -> R}. */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second);
}
