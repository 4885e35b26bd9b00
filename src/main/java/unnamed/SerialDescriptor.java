package unnamed;

/** The shape of a serialized class: kotlinx.serialization's SerialDescriptor. */
public interface SerialDescriptor extends kotlinx.serialization.descriptors.SerialDescriptor {
}
