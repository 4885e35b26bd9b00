/*
 * Supplies a float value on demand through getAsFloat, which takes no argument.
 */
package unnamed;

public interface FloatSupplier {
    float getAsFloat();
}
