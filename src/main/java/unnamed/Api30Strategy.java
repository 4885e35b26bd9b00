package unnamed;

/** Edge to edge on API 30 and up (see EdgeToEdgeStrategy). */
public final class Api30Strategy extends EdgeToEdgeStrategy {
    public Api30Strategy() {
        super(30);
    }
}
