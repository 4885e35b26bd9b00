/*
 * Provides the standard easing curve as a cubic Bezier from (0,0) to (1,1), evaluated by finding
 * the curve parameter for a time fraction and reading the progress at it.
 */
package unnamed;

/** Animation defaults: FastOutSlowInEasing, the cubic Bezier (0.4, 0, 0.2, 1). */
public final class Defaults {
    public static final EasingCurve easing = fraction -> cubic(0.4f, 0f, 0.2f, 1f, fraction);

    private Defaults() {
    }

    /**
     * One coordinate of a Bezier whose end points are 0 and 1, so only the two control values are
     * passed; t = 0 gives 0 and t = 1 gives 1.
     */
    private static float bezier(float p1, float p2, float t) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }

    /** Solves x(t) = fraction by bisection, then returns y(t). */
    static float cubic(float x1, float y1, float x2, float y2, float fraction) {
        if (fraction <= 0f || fraction >= 1f) {
            return fraction <= 0f ? 0f : 1f;
        }
        float lo = 0f;
        float hi = 1f;
        // Thirty halvings shrink the bracket to 2^-30, finer than float precision near 1.
        for (int i = 0; i < 30; i++) {
            float mid = (lo + hi) / 2f;
            if (bezier(x1, x2, mid) < fraction) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        return bezier(y1, y2, (lo + hi) / 2f);
    }
}
