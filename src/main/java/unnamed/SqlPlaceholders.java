package unnamed;

/** Room runtime stand-in: appends count comma-separated "?" placeholders. */
public final class SqlPlaceholders {
    private SqlPlaceholders() {
    }

    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
