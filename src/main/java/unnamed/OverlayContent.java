package unnamed;

/** A composable content taking a dismiss callback (the overlay of ContentLambdas variant 4). */
public interface OverlayContent {
    Object render(NoArgFunction onDismiss, UiComposer composer, int flags);
}
