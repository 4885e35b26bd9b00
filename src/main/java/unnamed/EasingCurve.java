package unnamed;

/** An easing function of an animation (Easing): fraction of time to fraction of progress. */
public interface EasingCurve {
    float transform(float fraction);
}
