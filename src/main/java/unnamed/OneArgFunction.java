package unnamed;

import kotlin.jvm.functions.Function1;

/** A function of one argument; the same type as Kotlin's {@code (A) -> R}. */
public interface OneArgFunction extends Function1<Object, Object> {
    @Override
    Object invoke(Object arg);
}
