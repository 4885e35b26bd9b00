package unnamed;

/**
 * A function of two arguments written as apply(a, b) (Compose's saver lambdas and merge
 * policies); invoke(a, b) calls it, so it is also a Kotlin {@code (A, B) -> R}.
 */
public interface BinaryFunction extends TwoArgFunction {
    Object apply(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return apply(first, second);
    }
}
