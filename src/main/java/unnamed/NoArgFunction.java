package unnamed;

import kotlin.jvm.functions.Function0;

/** A function of no arguments; the same type as Kotlin's {@code () -> R}. */
public interface NoArgFunction extends Function0<Object> {
    @Override
    Object invoke();
}
