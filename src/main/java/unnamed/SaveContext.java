package unnamed;

/** The scope a saver writes into (Compose's SaverScope): it tells whether a value can be stored as is. */
public interface SaveContext {
    boolean canBeSaved(Object value);
}
