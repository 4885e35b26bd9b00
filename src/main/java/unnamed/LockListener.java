package unnamed;

/** Told when the user locks or unlocks a category in the settings panel. */
public interface LockListener {
    void onLockChanged(CategoryEntity category, boolean locked);
}
