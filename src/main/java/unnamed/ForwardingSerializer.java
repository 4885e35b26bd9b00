package unnamed;

/**
 * A serializer of this package that hands the work to a kotlinx.serialization serializer: the
 * primitive, nullable and list serializers are built on it.
 */
public abstract class ForwardingSerializer implements KSerializer {
    public final kotlinx.serialization.KSerializer delegate;

    protected ForwardingSerializer(kotlinx.serialization.KSerializer delegate) {
        this.delegate = delegate;
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        delegate.serialize(encoder.target, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return delegate.deserialize(decoder.source);
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        delegate.serialize(encoder, value);
    }

    @Override
    public Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return delegate.deserialize(decoder);
    }
}
