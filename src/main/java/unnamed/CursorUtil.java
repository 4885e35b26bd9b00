package unnamed;

/**
 * Room runtime stand-in: getColumnIndexOrThrow, as ItemQuery names it. The minified build
 * merged two icon getters into the same holder.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndex(Statement statement, String name) {
        return StatementUtils.getColumnIndex(statement, name);
    }

    /** Icons.Filled.PlayArrow */
    public static VectorIcon x() {
        return IconCache.playArrow();
    }

    /** Icons.Filled.Favorite */
    public static VectorIcon y() {
        return IconCache.favorite();
    }
}
