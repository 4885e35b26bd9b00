package unnamed;

/** A remembered observer with its position among the remembered values (RememberObserverHolder). */
public final class ValueHolder extends Remembered {
    public final int after;

    public ValueHolder(CompositionContextHolder wrapped, int after) {
        super(wrapped);
        this.after = after;
    }
}
