package unnamed;

/**
 * The per-composition pointer-input state a composition local hands out by default: each read of
 * the default makes a fresh one, which records whether a pointer is down and where.
 */
public final class PointerInputState {
    public boolean pressed;
    public long position;
}
