package unnamed;

/**
 * Descriptor of a class whose serializer lists its elements with addElement(name, optional);
 * kotlinx.serialization's own, so JSON finds element names, optionality and child descriptors.
 */
public class PluginGeneratedSerialDescriptor
        extends kotlinx.serialization.internal.PluginGeneratedSerialDescriptor implements SerialDescriptor {
    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }
}
