/*
 * One shared serializer for Boolean values, built by handing kotlinx.serialization's built-in
 * Boolean serializer to ForwardingSerializer.
 */
package unnamed;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Serializer of a Boolean, kotlinx.serialization's own. */
public final class BooleanSerializer extends ForwardingSerializer {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private BooleanSerializer() {
        super(BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE));
    }
}
