package unnamed;

import kotlinx.coroutines.flow.SharingStarted;

/** When sharing starts: variant 0 eagerly, any other lazily (on the first subscriber). */
public final class SignalValue {
    public final byte variant;

    public SignalValue(byte variant) {
        this.variant = variant;
    }

    public SharingStarted started() {
        return variant == 0 ? SharingStarted.Companion.getEagerly() : SharingStarted.Companion.getLazily();
    }
}
