package unnamed;

/**
 * Effect body (suspend CoroutineScope.() -> Unit, run by LaunchedEffect) that moves the focus to
 * the screen's primary element. A requester whose element is not composed (a dialog state or a
 * list without rows) leaves the focus where it is.
 */
public final class FocusRequestTask implements TwoArgFunction {
    public final FocusHandle focus;

    public FocusRequestTask(FocusHandle focus, Object continuation, byte tag) {
        this.focus = focus;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (focus.node != null) {
            focus.requestFocus();
        }
        return kotlin.Unit.INSTANCE;
    }
}
