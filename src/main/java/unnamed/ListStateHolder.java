package unnamed;

/** Holds a composition context so it is disposed with its slot (CompositionContextHolder). */
public final class ListStateHolder extends Remembered {
    public final ListState state;

    public ListStateHolder(ListState state) {
        super(state);
        this.state = state;
    }

    @Override
    public void onForgotten() {
        state.disposed = true;
    }
}
