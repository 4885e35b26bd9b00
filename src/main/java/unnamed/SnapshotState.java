package unnamed;

import java.util.Objects;

/** The state of the Compose stand-in (mutableStateOf): reads subscribe the composing Composition, writes recompose. */
public final class SnapshotState implements MutableState {
    private volatile Object value;

    public SnapshotState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        Composition.recordRead(this);
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (Objects.equals(value, newValue)) {
            return;
        }
        value = newValue;
        Composition.recordWrite(this);
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
