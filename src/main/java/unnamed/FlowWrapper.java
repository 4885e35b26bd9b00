package unnamed;

import kotlinx.coroutines.flow.Flow;

/** A wrapper flow that hands its upstream's values on unchanged. */
public final class FlowWrapper extends FlowChain {
    public final byte variant;

    @SuppressWarnings("unchecked")
    public FlowWrapper(Flow upstream, byte variant) {
        super((Flow<Object>) upstream);
        this.variant = variant;
    }
}
