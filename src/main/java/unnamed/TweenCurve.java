package unnamed;

/** A tween animation spec (TweenSpec): duration and delay in ms, and the easing. */
public final class TweenCurve {
    public final int durationMillis;
    public final int delayMillis;
    public final EasingCurve easing;

    public TweenCurve(int durationMillis, int delayMillis, EasingCurve easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }
}
