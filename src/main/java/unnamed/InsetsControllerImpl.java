package unnamed;

/**
 * WindowInsetsControllerCompat.Impl: hideSystemBars() hides the system bars,
 * showTransientBarsBySwipe() lets a swipe show them for a moment
 * (BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE).
 */
public abstract class InsetsControllerImpl {
    public abstract void hideSystemBars();

    public abstract void showTransientBarsBySwipe();
}
