package unnamed;

/** Room runtime stand-in: getColumnIndexOrThrow; the name ItemQuery calls StatementUtils.getColumnIndex by. */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndex(Statement statement, String name) {
        return StatementUtils.getColumnIndex(statement, name);
    }
}
