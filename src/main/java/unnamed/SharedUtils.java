/*
 * Static helpers: a clip modifier with a shape, equality that treats two nulls as equal, and a
 * context sum in which the second context's elements replace same-key elements of the first.
 */
package unnamed;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;

/** Modifier.clip, Intrinsics.areEqual and CoroutineContext.plus. */
public final class SharedUtils {
    private SharedUtils() {
    }

    public static ModifierSpec withShape(ModifierSpec modifier, Object shape) {
        return ModifierElement.add(modifier, "clip", shape);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static CoroutineContext combine(Object first, Object second) {
        return ((CoroutineContext) first).plus((CoroutineContext) second);
    }
}
