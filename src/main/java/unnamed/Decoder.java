package unnamed;

/** Reads one value; a door onto a kotlinx.serialization Decoder (for JSON, the library's). */
public final class Decoder {
    public final kotlinx.serialization.encoding.Decoder source;

    public Decoder(kotlinx.serialization.encoding.Decoder source) {
        this.source = source;
    }

    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return new CompositeDecoder(source.beginStructure(descriptor));
    }
}
