package unnamed;

/** Writes one value; a door onto a kotlinx.serialization Encoder (for JSON, the library's). */
public final class Encoder {
    public final kotlinx.serialization.encoding.Encoder target;

    public Encoder(kotlinx.serialization.encoding.Encoder target) {
        this.target = target;
    }

    public CompositeEncoder beginStructure(SerialDescriptor descriptor) {
        return new CompositeEncoder(target.beginStructure(descriptor));
    }
}
