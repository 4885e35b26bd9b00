/*
 * Converts DeviceInfo to and from a structure of four string elements, in this order: model,
 * manufacturer, android, formFactor. A single instance, created in the static block, holds a
 * descriptor that declares all four as required. serialize writes every element in index order.
 * deserialize reads elements in whatever order the decoder yields them until -1 and sets one mask
 * bit per element seen. It then hands the mask and the four strings to DeviceInfo's constructor,
 * with any unseen string left null.
 */
package com.brivetor.player.activation;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.DeviceInfo;
import unnamed.Encoder;
import unnamed.GeneratedSerializer;
import unnamed.KSerializer;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeHelpers;
import unnamed.SerialDescriptor;
import unnamed.Serializable;
import unnamed.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class DeviceInfo$$serializer implements GeneratedSerializer {
  public static final int $stable = 0;
  public static final DeviceInfo$$serializer INSTANCE;
  /**
   * The descriptor is assigned only in the static block, once INSTANCE exists to pass into it.
   */
  private static final SerialDescriptor descriptor;

  private DeviceInfo$$serializer() {
  }

  @Override
  public KSerializer[] typeParametersSerializers() {
    return RuntimeHelpers.EMPTY_SERIALIZER_ARRAY;
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  public final void serialize(Encoder encoder, DeviceInfo value) {
    SerialDescriptor serialDesc = getDescriptor();
    CompositeEncoder output = encoder.beginStructure(serialDesc);
    // Each string is written at the index the descriptor gives its name, 0 to 3.
    output.encodeStringElement(serialDesc, 0, value.model);
    output.encodeStringElement(serialDesc, 1, value.manufacturer);
    output.encodeStringElement(serialDesc, 2, value.android);
    output.encodeStringElement(serialDesc, 3, value.formFactor);
    output.endStructure(serialDesc);
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    serialize(encoder, (DeviceInfo) value);
  }

  @Override
  public final KSerializer[] childSerializers() {
    // One StringSerializer instance fills all four positions, because every element is a string.
    KSerializer stringSerializer = StringSerializer.INSTANCE;
    return new KSerializer[] {stringSerializer, stringSerializer, stringSerializer, stringSerializer};
  }

  @Override
  public final DeviceInfo deserialize(Decoder decoder) {
    SerialDescriptor serialDesc = getDescriptor();
    CompositeDecoder input = decoder.beginStructure(serialDesc);
    boolean decoding = true;
    // Bits 1, 2, 4 and 8 stand for model, manufacturer, android and formFactor. For example, input
    // holding only model and formFactor gives 1|8 = 9, with the other two strings null.
    int index = 0;
    String model = null;
    String manufacturer = null;
    String android = null;
    String formFactor = null;
    while (decoding) {
      int element = input.decodeElementIndex(serialDesc);
      // -1 ends the loop. Elements may arrive in any order, and a repeated index simply overwrites
      // the earlier value.
      if (element == -1) {
        decoding = false;
      } else if (element == 0) {
        model = input.decodeStringElement(serialDesc, 0);
        index |= 1;
      } else if (element == 1) {
        manufacturer = input.decodeStringElement(serialDesc, 1);
        index |= 2;
      } else if (element == 2) {
        android = input.decodeStringElement(serialDesc, 2);
        index |= 4;
      } else if (element == 3) {
        formFactor = input.decodeStringElement(serialDesc, 3);
        index |= 8;
      } else {
        // An index outside 0 to 3 aborts decoding with UnknownFieldException.
        throw new UnknownFieldException(element);
      }
    }
    input.endStructure(serialDesc);
    return new DeviceInfo(index, model, manufacturer, android, formFactor);
  }

  static {
    DeviceInfo$$serializer instance = new DeviceInfo$$serializer();
    INSTANCE = instance;
    // The element count 4 must equal the number of addElement calls below, and their order fixes
    // the indices.
    PluginGeneratedSerialDescriptor desc =
        new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.DeviceInfo", instance, 4);
    desc.addElement("model", false);
    desc.addElement("manufacturer", false);
    desc.addElement("android", false);
    desc.addElement("formFactor", false);
    descriptor = desc;
  }
}
