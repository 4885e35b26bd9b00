package unnamed;

/**
 * The default a pointer-input composition local hands out: each read of the default makes a new,
 * distinct object, which readers only compare by identity.
 */
public final class PointerInputState {
}
