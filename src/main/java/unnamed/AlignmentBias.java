package unnamed;

/** A one-axis bias alignment (BiasAlignment.Horizontal/Vertical): -1 start/top, 0 centre, 1 end/bottom. */
public final class AlignmentBias {
    public final float bias;

    public AlignmentBias(float bias) {
        this.bias = bias;
    }
}
