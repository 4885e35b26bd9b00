package unnamed;

/** onGloballyPositioned callback of an anchor box: keeps the latest coordinates in a state. */
public final class PositionCallback implements OneArgFunction {
    public final MutableState bounds;

    public PositionCallback(MutableState bounds, byte tag) {
        this.bounds = bounds;
    }

    @Override
    public Object invoke(Object coordinates) {
        bounds.setValue(coordinates);
        return kotlin.Unit.INSTANCE;
    }
}
