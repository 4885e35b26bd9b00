package unnamed;

/** The serializer of a class with named elements, as the serialization plugin generates it. */
public interface GeneratedSerializer extends KSerializer, kotlinx.serialization.internal.GeneratedSerializer {
    @Override
    KSerializer[] childSerializers();

    @Override
    KSerializer[] typeParametersSerializers();
}
