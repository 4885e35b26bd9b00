package unnamed;

/** Marker of every function type, as Kotlin's {@code kotlin.Function}. */
public interface FunctionBase extends kotlin.Function<Object> {
}
