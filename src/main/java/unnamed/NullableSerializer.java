package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Serializer of a value that may be null, around the serializer of the non-null value. */
public final class NullableSerializer extends ForwardingSerializer {
    public NullableSerializer(KSerializer serializer) {
        super(BuiltinSerializersKt.getNullable(serializer));
    }
}
