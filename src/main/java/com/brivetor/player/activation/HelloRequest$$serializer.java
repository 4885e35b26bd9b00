/*
 * Converts HelloRequest to and from a five-element structure. The elements are the strings mac and
 * secret, a nested DeviceInfo and AppInfo, and a nullable health list whose serializer comes from
 * HelloRequest.lazySerializers[4]. A single instance, created in the static block, owns a
 * descriptor in which health is the only optional element. serialize always writes the first four
 * elements and writes health only when the format asks for defaults or the list is non-null.
 * deserialize collects elements in any order until -1 and builds a bitmask of those seen. It
 * passes the mask and the values to HelloRequest's constructor, so an absent health stays null
 * with bit 16 clear.
 */
package com.brivetor.player.activation;

import java.util.List;

import unnamed.AppInfo;
import unnamed.CloseableUtils;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.DeviceInfo;
import unnamed.Encoder;
import unnamed.GeneratedSerializer;
import unnamed.HelloRequest;
import unnamed.KSerializer;
import unnamed.Lazy;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeHelpers;
import unnamed.SerialDescriptor;
import unnamed.Serializable;
import unnamed.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class HelloRequest$$serializer implements GeneratedSerializer {
  public static final int $stable = 0;
  public static final HelloRequest$$serializer INSTANCE;
  private static final SerialDescriptor descriptor;

  private HelloRequest$$serializer() {
  }

  @Override
  public KSerializer[] typeParametersSerializers() {
    return RuntimeHelpers.EMPTY_SERIALIZER_ARRAY;
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  public final void serialize(Encoder encoder, HelloRequest value) {
    SerialDescriptor serialDesc = getDescriptor();
    CompositeEncoder output = encoder.beginStructure(serialDesc);
    // Slots in lazySerializers line up with element indices, and only slot 4 is read here.
    Lazy[] lazySerializers = HelloRequest.lazySerializers;
    String mac = value.mac;
    List health = value.health;
    output.encodeStringElement(serialDesc, 0, mac);
    output.encodeStringElement(serialDesc, 1, value.secret);
    // The nested device and app are written by their own generated serializers.
    output.encodeSerializableElement(serialDesc, 2, DeviceInfo$$serializer.INSTANCE, value.device);
    output.encodeSerializableElement(serialDesc, 3, AppInfo$$serializer.INSTANCE, value.app);
    // "health" is optional: written only when defaults are encoded or it is set.
    if (output.shouldEncodeDefaults(serialDesc) || health != null) {
      // A nullable write is used, so a null health is still emitted when the encoder asks for
      // defaults.
      output.encodeNullableSerializableElement(
          serialDesc, 4, (KSerializer) lazySerializers[4].getValue(), health);
    }
    output.endStructure(serialDesc);
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    serialize(encoder, (HelloRequest) value);
  }

  @Override
  public final KSerializer[] childSerializers() {
    // The health serializer is wrapped as nullable to match the nullable element. serialize and
    // deserialize instead pair the raw serializer with nullable encode and decode calls.
    KSerializer healthSerializer =
        CloseableUtils.makeNullable((KSerializer) HelloRequest.lazySerializers[4].getValue());
    KSerializer stringSerializer = StringSerializer.INSTANCE;
    return new KSerializer[] {stringSerializer, stringSerializer, DeviceInfo$$serializer.INSTANCE, AppInfo$$serializer.INSTANCE, healthSerializer};
  }

  @Override
  public final HelloRequest deserialize(Decoder decoder) {
    SerialDescriptor serialDesc = getDescriptor();
    CompositeDecoder input = decoder.beginStructure(serialDesc);
    Lazy[] lazySerializers = HelloRequest.lazySerializers;
    boolean decoding = true;
    String mac = null;
    String secret = null;
    DeviceInfo device = null;
    AppInfo app = null;
    List health = null;
    // The mask bits run 1, 2, 4, 8 and 16 for mac, secret, device, app and health. A full message
    // gives 31, and one without health gives 15.
    int index = 0;
    while (decoding) {
      int element = input.decodeElementIndex(serialDesc);
      if (element == -1) {
        decoding = false;
      } else if (element == 0) {
        mac = input.decodeStringElement(serialDesc, 0);
        index |= 1;
      } else if (element == 1) {
        secret = input.decodeStringElement(serialDesc, 1);
        index |= 2;
      } else if (element == 2) {
        device =
            (DeviceInfo)
                input.decodeSerializableElement(
                    serialDesc, 2, DeviceInfo$$serializer.INSTANCE, device);
        index |= 4;
      } else if (element == 3) {
        app =
            (AppInfo)
                input.decodeSerializableElement(serialDesc, 3, AppInfo$$serializer.INSTANCE, app);
        index |= 8;
      } else if (element == 4) {
        // The nullable decode can yield null, and the previous health value is passed as the old
        // value.
        health =
            (List)
                input.decodeNullableSerializableElement(
                    serialDesc, 4, (KSerializer) lazySerializers[4].getValue(), health);
        index |= 16;
      } else {
        // Indices beyond 4, other than -1, raise UnknownFieldException.
        throw new UnknownFieldException(element);
      }
    }
    input.endStructure(serialDesc);
    return new HelloRequest(index, mac, secret, device, app, health);
  }

  static {
    HelloRequest$$serializer instance = new HelloRequest$$serializer();
    INSTANCE = instance;
    PluginGeneratedSerialDescriptor desc =
        new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.HelloRequest", instance, 5);
    desc.addElement("mac", false);
    desc.addElement("secret", false);
    desc.addElement("device", false);
    desc.addElement("app", false);
    // true marks health as optional, matching the conditional write in serialize.
    desc.addElement("health", true);
    descriptor = desc;
  }
}
