/*
 * Holds a spring's damping ratio, stiffness and visibility threshold as given, with no range
 * checks; the threshold is an untyped Object.
 */
package unnamed;

/** A spring animation spec (SpringSpec). */
public final class SpringCurve {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringCurve(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
