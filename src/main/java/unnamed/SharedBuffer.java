package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** The buffer a shared flow replays and emits from (MutableSharedFlow). */
public final class SharedBuffer {
    /** No value has been emitted yet (kotlinx's NO_VALUE). */
    public static final SymbolKey NO_VALUE = new SymbolKey("NO_VALUE", (byte) 6);

    public final MutableSharedFlow<Object> flow;

    public SharedBuffer(int replay, int extraCapacity, BufferOverflow overflow) {
        this.flow = SharedFlowKt.MutableSharedFlow(replay, extraCapacity, overflow);
    }
}
