/*
 * Value wrapper around one packed long. Equality and hashing use only that long, so two instances
 * with the same packed value are interchangeable as keys.
 */
package unnamed;

public final class IndirectPointerEventData {
    public final long packedValue;

    public IndirectPointerEventData(long packedValue) {
        this.packedValue = packedValue;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof IndirectPointerEventData) {
            return this.packedValue == ((IndirectPointerEventData) obj).packedValue;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return "IndirectPointerEventData(packedValue=" + this.packedValue + ')';
    }
}
