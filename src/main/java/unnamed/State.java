package unnamed;

/** A value read by composables; reading it during composition subscribes the composition. */
public interface State {
    Object getValue();
}
