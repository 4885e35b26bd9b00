/*
 * Wraps one string, and equality and hashing follow only that string through the Objects helpers,
 * so a null value is allowed and two nulls are equal.
 */
package androidx.savedstate.serialization.serializers;

/** A value kept in saved state as a string. */
public final class SavedStateValue {
    public final String value;

    public SavedStateValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SavedStateValue && java.util.Objects.equals(value, ((SavedStateValue) other).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}
