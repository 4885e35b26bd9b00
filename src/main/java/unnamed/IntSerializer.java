/*
 * Supplies one shared serializer for Int values by forwarding to the built-in
 * kotlinx.serialization Int serializer.
 */
package unnamed;

import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Serializer of a Int, kotlinx.serialization's own. */
public final class IntSerializer extends ForwardingSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private IntSerializer() {
        super(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
    }
}
