package unnamed;

/** Receiver of column content (ColumnScope); the status row's body takes it and draws in order. */
public final class ContentScope {
    public static final ContentScope INSTANCE = new ContentScope();

    private ContentScope() {
    }
}
