package unnamed;

/** Holder of the composer's "nothing remembered yet" sentinel (Compose's Composer.Empty). */
public final class SlotMarker {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;

    private SlotMarker() {
    }
}
