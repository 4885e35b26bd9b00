package unnamed;

/** What Callbacks.onCreate returns for its owner. */
public interface CallbackHandle {
}
