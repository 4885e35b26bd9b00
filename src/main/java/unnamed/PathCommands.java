/*
 * Records path drawing commands as text nodes in call order. Each method appends one entry made of
 * an SVG-style letter, uppercase for absolute and lowercase for relative coordinates, followed by
 * its numbers.
 */
package unnamed;

import java.util.ArrayList;

/** PathBuilder: path commands as SVG-like nodes. */
public final class PathCommands {
    public final ArrayList<String> nodes = new ArrayList<>();

    public PathCommands(byte variant) {
    }

    /**
     * Writes the letter, then the values with a comma before every value but the first, so
     * moveTo(1, 2) yields "M1.0,2.0".
     */
    private void add(String op, float... values) {
        StringBuilder sb = new StringBuilder(op);
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : ",").append(values[i]);
        }
        nodes.add(sb.toString());
    }

    public void moveTo(float x, float y) {
        add("M", x, y);
    }

    public void lineTo(float x, float y) {
        add("L", x, y);
    }

    public void lineToRelative(float dx, float dy) {
        add("l", dx, dy);
    }

    public void horizontalLineTo(float x) {
        add("H", x);
    }

    public void horizontalLineToRelative(float dx) {
        add("h", dx);
    }

    public void verticalLineTo(float y) {
        add("V", y);
    }

    public void verticalLineToRelative(float dy) {
        add("v", dy);
    }

    public void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        add("c", dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public void reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        add("s", dx1, dy1, dx2, dy2);
    }

    /**
     * Close takes no numbers, so it adds the bare letter.
     */
    public void close() {
        nodes.add("Z");
    }
}
