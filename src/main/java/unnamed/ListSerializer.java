package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Serializer of a List (a JSON array) with the given element serializer. */
public final class ListSerializer extends ForwardingSerializer {
    public ListSerializer(KSerializer elementSerializer) {
        super(BuiltinSerializersKt.ListSerializer(elementSerializer));
    }
}
