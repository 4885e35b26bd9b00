/*
 * Shared start modes. SharingJob tests eagerly by identity, so callers must pass these instances.
 */
package unnamed;

/** SharingStarted.Eagerly and SharingStarted.Lazily. */
public final class SharingModes {
    public static final SignalValue eagerly = new SignalValue((byte) 0);
    public static final SignalValue lazily = new SignalValue((byte) 1);

    private SharingModes() {
    }
}
