/*
 * Converts CachedActivation to and from a three-element structure. The elements are response, a
 * nested HelloResponse handled by its own serializer; checkedAtElapsed, a long; and bootCount, an
 * int. A single instance, created in the static block, owns a descriptor that lists the three
 * required elements in index order. serialize writes all three in that order. deserialize loops
 * until the decoder returns -1, fills whichever elements appear, and sets one mask bit per
 * element. The mask and the values go to CachedActivation's constructor, with absent fields left
 * at null or 0.
 */
package com.brivetor.player.activation;

import unnamed.CachedActivation;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.Encoder;
import unnamed.GeneratedSerializer;
import unnamed.HelloResponse;
import unnamed.IntSerializer;
import unnamed.KSerializer;
import unnamed.LongSerializer;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeHelpers;
import unnamed.SerialDescriptor;
import unnamed.Serializable;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class CachedActivation$$serializer implements GeneratedSerializer {
  public static final int $stable = 0;
  public static final CachedActivation$$serializer INSTANCE;
  private static final SerialDescriptor descriptor;

  private CachedActivation$$serializer() {
  }

  @Override
  public KSerializer[] typeParametersSerializers() {
    return RuntimeHelpers.EMPTY_SERIALIZER_ARRAY;
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  public final void serialize(Encoder encoder, CachedActivation value) {
    SerialDescriptor serialDesc = getDescriptor();
    CompositeEncoder output = encoder.beginStructure(serialDesc);
    // Writing the nested response is delegated to HelloResponse's serializer rather than done
    // field by field here.
    output.encodeSerializableElement(serialDesc, 0, HelloResponse$$serializer.INSTANCE, value.response);
    output.encodeLongElement(serialDesc, 1, value.checkedAtElapsed);
    output.encodeIntElement(2, value.bootCount, serialDesc);
    output.endStructure(serialDesc);
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    serialize(encoder, (CachedActivation) value);
  }

  @Override
  public final KSerializer[] childSerializers() {
    // Entries follow element order: response at 0, long at 1, int at 2.
    return new KSerializer[] {
      HelloResponse$$serializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE
    };
  }

  @Override
  public final CachedActivation deserialize(Decoder decoder) {
    SerialDescriptor serialDesc = getDescriptor();
    CompositeDecoder input = decoder.beginStructure(serialDesc);
    boolean decoding = true;
    // The mask bits are 1 for response, 2 for checkedAtElapsed and 4 for bootCount. All three
    // present gives 7, and only bootCount gives 4 with the other values at null and 0.
    int index = 0;
    int bootCount = 0;
    long checkedAtElapsed = 0L;
    HelloResponse response = null;
    while (decoding) {
      int element = input.decodeElementIndex(serialDesc);
      if (element == -1) {
        decoding = false;
      } else if (element == 0) {
        // The current response value, null on the first occurrence, is passed along as the
        // previous value for the decoder.
        response =
            (HelloResponse)
                input.decodeSerializableElement(
                    serialDesc, 0, HelloResponse$$serializer.INSTANCE, response);
        index |= 1;
      } else if (element == 1) {
        checkedAtElapsed = input.decodeLongElement(serialDesc, 1);
        index |= 2;
      } else if (element == 2) {
        bootCount = input.decodeIntElement(serialDesc, 2);
        index |= 4;
      } else {
        // Indices outside 0 to 2, other than -1, raise UnknownFieldException.
        throw new UnknownFieldException(element);
      }
    }
    input.endStructure(serialDesc);
    return new CachedActivation(index, response, checkedAtElapsed, bootCount);
  }

  static {
    CachedActivation$$serializer instance = new CachedActivation$$serializer();
    INSTANCE = instance;
    // The element count 3 must match the number of addElement calls that follow.
    PluginGeneratedSerialDescriptor desc =
        new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.CachedActivation", instance, 3);
    desc.addElement("response", false);
    desc.addElement("checkedAtElapsed", false);
    desc.addElement("bootCount", false);
    descriptor = desc;
  }
}
