package unnamed;

/** Holds a composition context so it is disposed with its slot. */
public final class CompositionContextHolder extends Remembered {
    public final CompositionContext state;

    public CompositionContextHolder(CompositionContext state) {
        super(state);
        this.state = state;
    }

    @Override
    public void onForgotten() {
        state.disposed = true;
    }
}
