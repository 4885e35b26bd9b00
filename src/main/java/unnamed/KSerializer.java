package unnamed;

/**
 * A serializer as the app's Java code calls it, with Encoder/Decoder from this package. It is
 * also a kotlinx.serialization KSerializer: the kotlinx side wraps the library's encoder and
 * decoder and hands them to the methods below, so kotlinx-serialization-json reads and writes
 * JSON through these serializers.
 */
public interface KSerializer extends kotlinx.serialization.KSerializer {
    void serialize(Encoder encoder, Object value);

    Object deserialize(Decoder decoder);

    @Override
    default void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        serialize(new Encoder(encoder), value);
    }

    @Override
    default Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return deserialize(new Decoder(decoder));
    }
}
