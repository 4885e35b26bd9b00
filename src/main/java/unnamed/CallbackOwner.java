package unnamed;

/** The owner handed to Callbacks.onCreate. */
public interface CallbackOwner {
}
