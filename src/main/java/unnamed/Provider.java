package unnamed;

/** A function of no arguments whose body is written as provide(); invoke() calls it. */
public interface Provider extends NoArgFunction {
    Object provide();

    @Override
    default Object invoke() {
        return provide();
    }
}
