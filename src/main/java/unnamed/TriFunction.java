/*
 * A three-argument function returning Object, extending Kotlin's function type.
 */
package unnamed;

public interface TriFunction extends kotlin.Function<Object>
{
     Object invoke(final Object first, final Object second, final Object third);
}
