package unnamed;

import java.util.function.IntConsumer;

/** Device-id change listener: records the (virtual) device the player's audio now goes to. */
public final class DeviceIdListener implements IntConsumer {
    public volatile int deviceId;

    @Override
    public void accept(int deviceId) {
        this.deviceId = deviceId;
    }
}
