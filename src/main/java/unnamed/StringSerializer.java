/*
 * Exposes one shared serializer for String values that forwards all work to
 * kotlinx.serialization's built-in String serializer.
 */
package unnamed;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Serializer of a String, kotlinx.serialization's own. */
public final class StringSerializer extends ForwardingSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();

    private StringSerializer() {
        super(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
    }
}
