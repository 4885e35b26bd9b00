package unnamed;

/**
 * Function taking three arguments and returning one result object.
 */
public interface TriFunction extends FunctionBase
{
     Object invoke(final Object first, final Object second, final Object third);
}
