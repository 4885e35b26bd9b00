package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Kotlin runtime and coroutine helpers that compiled code calls. */
public final class RuntimeHelpers {
    /** The type-parameter serializers of a class with no type parameters. */
    public static final KSerializer[] EMPTY_SERIALIZER_ARRAY = new KSerializer[0];

    private RuntimeHelpers() {
    }

    /** Throws UninitializedPropertyAccessException for a lateinit property read before it is set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The context of both, elements of the second replacing those of the first with the same key. */
    public static CoroutineContext plusContext(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    /**
     * scope.launch(context, start, block): starts the suspend block (a (CoroutineScope,
     * Continuation) -> Any? function) as a child job of the scope. Bit 0 of defaults means no
     * context was given, bit 1 no start.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaults & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }
}
