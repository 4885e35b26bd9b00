package unnamed;

/** Edge to edge on API 26 and up (see EdgeToEdgeStrategy). */
public final class Api26Strategy extends EdgeToEdgeStrategy {
    public Api26Strategy() {
        super(26);
    }
}
