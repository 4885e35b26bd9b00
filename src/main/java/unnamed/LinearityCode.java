package unnamed;

/** Text motion linearity (Compose TextMotion.Linearity) as its int code. */
public final class LinearityCode {
    public final int value;

    public LinearityCode(int value) {
        this.value = value;
    }
}
