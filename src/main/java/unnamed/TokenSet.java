package unnamed;

/** Material 3 shape tokens: the corner radii, in dp, of the five shape sizes. */
public final class TokenSet {
    public final float extraSmall;
    public final float small;
    public final float medium;
    public final float large;
    public final float extraLarge;

    public TokenSet(float extraSmall, float small, float medium, float large, float extraLarge) {
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
    }
}
