package unnamed;

/** An indexed item with insets on its four sides, in pixels. */
public interface Side {
    int topInset();

    int bottomInset();

    int startInset();

    int endInset();

    int getIndex();
}
