package unnamed;

/** The edge-to-edge strategy chosen for this device, cached after the first activity picks it. */
public final class EdgeToEdgeDefaults {
    public static EdgeToEdgeStrategy impl;

    private EdgeToEdgeDefaults() {
    }
}
