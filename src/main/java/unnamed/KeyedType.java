package unnamed;

/** A function reference that knows how many parameters it takes (Kotlin's FunctionBase.getArity). */
public interface KeyedType {
    int getKind();
}
