/*
 * Builds filled vector icons from path command strings and keeps each one after its first build,
 * so later calls return the same VectorIcon object. The fixed icons each have their own field,
 * which their getter checks for null. named() keys every other icon by its name in a map. All of
 * them go through build, which draws one path in solid black.
 */
package unnamed;

/** Cached material icons (Icons.Filled.*), built once on first use. */
public final class IconCache {
    public static VectorIcon systemUpdate;
    /** Icons.Filled.Replay, built by PlayerControlsLambda. */
    public static VectorIcon replay;
    private static VectorIcon playArrow;
    private static VectorIcon favorite;
    private static VectorIcon favoriteBorder;
    private static VectorIcon pause;
    private static final java.util.HashMap<String, VectorIcon> others = new java.util.HashMap<>();

    private IconCache() {
    }

    /**
     * The command strings become the path list in the order given. The list goes to addPath with a
     * black solid fill, and the builder then produces the icon.
     */
    private static VectorIcon build(String name, String... commands) {
        VectorBuilder builder = new VectorBuilder(name, 24f, 24f, 24f, 24f, 0L, 0, false, 96);
        VectorBuilder.addPath(builder, java.util.Arrays.asList(commands), new SolidFill(ColorValue.black));
        return builder.build();
    }

    public static VectorIcon playArrow() {
        // Null means the icon has not been built yet. The first call stores the result, so the
        // path commands are parsed only once.
        if (playArrow == null) {
            playArrow = build("Filled.PlayArrow", "M8.0,5.0", "v14.0", "l11.0,-7.0", "Z");
        }
        return playArrow;
    }

    public static VectorIcon pause() {
        if (pause == null) {
            pause = build("Filled.Pause", "M6.0,19.0", "h4.0", "V5.0", "H6.0", "v14.0", "Z", "M14.0,5.0", "v14.0", "h4.0", "V5.0",
                    "h-4.0", "Z");
        }
        return pause;
    }

    /** Any other filled icon, built once from its path commands. */
    public static VectorIcon named(String name, String... commands) {
        // The name alone is the key. A later call with the same name but different commands gets
        // the icon from the first call, and its own commands are ignored.
        VectorIcon icon = others.get(name);
        if (icon == null) {
            icon = build(name, commands);
            others.put(name, icon);
        }
        return icon;
    }

    public static VectorIcon favorite() {
        if (favorite == null) {
            favorite = build("Filled.Favorite", "M12.0,21.35", "l-1.45,-1.32", "C5.4,15.36,2.0,12.28,2.0,8.5",
                    "C2.0,5.42,4.42,3.0,7.5,3.0", "c1.74,0.0,3.41,0.81,4.5,2.09", "C13.09,3.81,14.76,3.0,16.5,3.0",
                    "C19.58,3.0,22.0,5.42,22.0,8.5", "c0.0,3.78,-3.4,6.86,-8.55,11.54", "L12.0,21.35", "Z");
        }
        return favorite;
    }

    public static VectorIcon favoriteBorder() {
        if (favoriteBorder == null) {
            favoriteBorder = build("Filled.FavoriteBorder", "M16.5,3.0", "c-1.74,0.0,-3.41,0.81,-4.5,2.09",
                    "C10.91,3.81,9.24,3.0,7.5,3.0", "C4.42,3.0,2.0,5.42,2.0,8.5", "c0.0,3.78,3.4,6.86,8.55,11.54",
                    "L12.0,21.35", "l1.45,-1.32", "C18.6,15.36,22.0,12.28,22.0,8.5", "C22.0,5.42,19.58,3.0,16.5,3.0", "Z",
                    "M12.1,18.55", "l-0.1,0.1", "l-0.1,-0.1", "C7.14,14.24,4.0,11.39,4.0,8.5", "C4.0,6.5,5.5,5.0,7.5,5.0",
                    "c1.54,0.0,3.04,0.99,3.57,2.36", "h1.87", "C13.46,5.99,14.96,5.0,16.5,5.0", "c2.0,0.0,3.5,1.5,3.5,3.5",
                    "c0.0,2.89,-3.14,5.74,-7.9,10.05", "Z");
        }
        return favoriteBorder;
    }
}
