package unnamed;

/** Room runtime stand-in: getColumnIndexOrThrow for a prepared statement. */
public final class StatementUtils {
    private StatementUtils() {
    }

    public static int getColumnIndex(Statement statement, String name) {
        return statement.columnIndex(name);
    }
}
