package unnamed;

/** Edge to edge below API 26: the navigation bar keeps its dark scrim (see EdgeToEdgeStrategy). */
public final class LegacyStrategy extends EdgeToEdgeStrategy {
    public LegacyStrategy() {
        super(23);
    }
}
