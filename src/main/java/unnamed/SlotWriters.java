package unnamed;

/** SlotWriter.markGroup: flags the current group as holding a composition context. */
public final class SlotWriters {
    private SlotWriters() {
    }

    public static void markGroup(Object writer) {
        ((UiComposer) writer).markGroup();
    }
}
