package unnamed;

/** Room runtime stand-in: getColumnIndexOrThrow, as ContentQuery2 names it. */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndex(Statement statement, String name) {
        return StatementUtils.getColumnIndex(statement, name);
    }
}
