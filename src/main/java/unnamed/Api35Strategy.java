package unnamed;

/** Edge to edge on API 35 and up (see EdgeToEdgeStrategy). */
public final class Api35Strategy extends EdgeToEdgeStrategy {
    public Api35Strategy() {
        super(35);
    }
}
