/*
 * Converts AppInfo to and from a two-element structure: versionCode as an int at index 0 and
 * versionName as a string at index 1. There is one shared instance, created in the static block
 * together with a descriptor that names both elements as required. serialize always writes both
 * elements in index order. deserialize accepts elements in whatever order the decoder reports them
 * until it sees -1. It records which ones arrived in a bitmask and passes that mask to AppInfo's
 * constructor with the values.
 */
package com.brivetor.player.activation;

import unnamed.AppInfo;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.Encoder;
import unnamed.GeneratedSerializer;
import unnamed.IntSerializer;
import unnamed.KSerializer;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeHelpers;
import unnamed.SerialDescriptor;
import unnamed.Serializable;
import unnamed.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class AppInfo$$serializer implements GeneratedSerializer {
  public static final int $stable = 0;
  public static final AppInfo$$serializer INSTANCE;
  /**
   * The descriptor is built in the static block after INSTANCE because the descriptor's
   * constructor takes the instance.
   */
  private static final SerialDescriptor descriptor;

  private AppInfo$$serializer() {
  }

  @Override
  public KSerializer[] typeParametersSerializers() {
    // AppInfo has no type parameters, so the shared empty array is returned.
    return RuntimeHelpers.EMPTY_SERIALIZER_ARRAY;
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  public final void serialize(Encoder encoder, AppInfo value) {
    SerialDescriptor serialDesc = getDescriptor();
    CompositeEncoder output = encoder.beginStructure(serialDesc);
    output.encodeIntElement(0, value.versionCode, serialDesc);
    output.encodeStringElement(serialDesc, 1, value.versionName);
    output.endStructure(serialDesc);
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    serialize(encoder, (AppInfo) value);
  }

  @Override
  public final KSerializer[] childSerializers() {
    // The order must match the element indices: int at 0, string at 1.
    return new KSerializer[] {IntSerializer.INSTANCE, StringSerializer.INSTANCE};
  }

  @Override
  public final AppInfo deserialize(Decoder decoder) {
    SerialDescriptor serialDesc = getDescriptor();
    CompositeDecoder input = decoder.beginStructure(serialDesc);
    boolean decoding = true;
    // This is a presence bitmask, not a position: bit 1 means versionCode arrived and bit 2 means
    // versionName did. For example, input with only versionName gives mask 2, with versionCode
    // left at 0.
    int index = 0;
    int versionCode = 0;
    String versionName = null;
    while (decoding) {
      int element = input.decodeElementIndex(serialDesc);
      // -1 signals that the decoder has no more elements.
      if (element == -1) {
        decoding = false;
      } else if (element == 0) {
        versionCode = input.decodeIntElement(serialDesc, 0);
        index |= 1;
      } else if (element == 1) {
        versionName = input.decodeStringElement(serialDesc, 1);
        index |= 2;
      } else {
        // Any index other than 0, 1 or -1 is rejected.
        throw new UnknownFieldException(element);
      }
    }
    input.endStructure(serialDesc);
    return new AppInfo(index, versionCode, versionName);
  }

  static {
    AppInfo$$serializer instance = new AppInfo$$serializer();
    INSTANCE = instance;
    PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.AppInfo", instance, 2);
    // false marks the element as not optional.
    desc.addElement("versionCode", false);
    desc.addElement("versionName", false);
    descriptor = desc;
  }
}
