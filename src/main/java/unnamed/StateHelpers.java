package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/** State builders of the plain Compose stand-in: mutableStateOf and Flow.collectAsState. */
public final class StateHelpers {
    private StateHelpers() {
    }

    public static MutableState mutableStateOf(Object value) {
        return new SnapshotState(value);
    }

    public static State collectAsState(StateFlow flow, UiComposer composer) {
        return collectAsState(flow, flow.getValue(), composer);
    }

    /** A state holding initial until the flow emits, then each value it emits (collected while composed). */
    public static State collectAsState(Flow flow, Object initial, UiComposer composer) {
        Object slot = composer.rememberedValue();
        if (slot == SlotMarker.EMPTY) {
            slot = new SnapshotState(initial);
            composer.updateRememberedValue(slot);
        }
        SnapshotState state = (SnapshotState) slot;
        Effects.launchedEffect((Function2<Object, Object, Object>) (scope, cont) ->
                flow.collect((FlowCollector<Object>) (value, c2) -> {
                    state.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }, (kotlin.coroutines.Continuation) cont), composer, flow);
        return state;
    }
}
