package unnamed;

/**
 * WindowInsetsControllerCompat.Impl: I() hides the system bars, c0() lets a swipe show them for a
 * moment (BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE).
 */
public abstract class Updater {
    public abstract void I();

    public abstract void c0();
}
