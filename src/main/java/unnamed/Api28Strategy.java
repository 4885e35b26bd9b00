package unnamed;

/** Edge to edge on API 28 and up (see EdgeToEdgeStrategy). */
public final class Api28Strategy extends EdgeToEdgeStrategy {
    public Api28Strategy() {
        super(28);
    }
}
