package unnamed;

/** The default Material shapes (Shapes()): rounded corners taken from the shape tokens. */
public final class DefaultShapes {
    public static final DefaultShapes INSTANCE = new DefaultShapes(TokenDefaults.INSTANCE);

    public final TokenSet corners;

    public DefaultShapes(TokenSet corners) {
        this.corners = corners;
    }
}
