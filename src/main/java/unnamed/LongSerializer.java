/*
 * Single instance that forwards every call to kotlinx.serialization's built-in Long serializer.
 * Its private constructor keeps INSTANCE the only one.
 */
package unnamed;

import kotlin.jvm.internal.LongCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Serializer of a Long, kotlinx.serialization's own. */
public final class LongSerializer extends ForwardingSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();

    private LongSerializer() {
        super(BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE));
    }
}
