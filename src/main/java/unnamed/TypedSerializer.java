package unnamed;

import kotlin.reflect.KClass;
import kotlinx.serialization.SerializationException;

/**
 * Serializer bound to one class: writes only values of that class, through the given
 * serializer, and fails on any other.
 */
public final class TypedSerializer extends ForwardingSerializer {
    public final KClass type;

    public TypedSerializer(KClass type, KSerializer serializer) {
        super(serializer);
        this.type = type;
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        if (!type.isInstance(value)) {
            throw new SerializationException("Value " + value + " is not an instance of " + type.getQualifiedName());
        }
        super.serialize(encoder, value);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder.target, value);
    }
}
