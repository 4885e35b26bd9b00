package unnamed;

/** Edge to edge on API 29 and up (see EdgeToEdgeStrategy). */
public final class Api29Strategy extends EdgeToEdgeStrategy {
    public Api29Strategy() {
        super(29);
    }
}
