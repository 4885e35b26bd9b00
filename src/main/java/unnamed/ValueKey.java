package unnamed;

import java.io.Serializable;

/**
 * Identity key built from seven fields; all of them take part in equals and hashCode.
 */
public abstract class ValueKey implements KeyedType, Serializable {
    public final byte kind;
    public final int nullabilityFlag;
    public final Object providerRef;
    public final boolean supportsNullInstances;
    public final Class keyType;
    public final String provisionPath;
    public final String purpose;

    public ValueKey(final int kind, final Object providerRef, final Class keyType, final String provisionPath, final String purpose, final int flags) {
        this.providerRef = providerRef;
        this.keyType = keyType;
        this.provisionPath = provisionPath;
        this.purpose = purpose;
        // Always false here, so keys from this constructor only equal keys that also have it
        // false.
        this.supportsNullInstances = false;
        this.kind = (byte) kind;
        // Bit 0 of flags is dropped: flags 3 gives 1, flags 1 gives 0.
        this.nullabilityFlag = flags >> 1;
    }

    @Override
    public final int getKind() {
        return this.kind;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ValueKey) {
            final ValueKey valueKey = (ValueKey) o;
            // keyType, provisionPath and purpose are dereferenced, so they must be non-null; only
            // providerRef goes through a helper.
            return this.supportsNullInstances == valueKey.supportsNullInstances && this.kind == valueKey.kind && this.nullabilityFlag == valueKey.nullabilityFlag && SharedUtils.areEqual(this.providerRef, valueKey.providerRef) && this.keyType.equals(valueKey.keyType) && this.provisionPath.equals(valueKey.provisionPath) && this.purpose.equals(valueKey.purpose);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final Object providerRef = this.providerRef;
        // 1231 and 1237 match Boolean.hashCode for true and false; field order must stay in step
        // with equals.
        return ((HashUtils.mixHash(HashUtils.mixHash((this.keyType.hashCode() + (((providerRef != null) ? providerRef.hashCode() : 0) * 31)) * 31, 31, this.provisionPath), 31, this.purpose) + (this.supportsNullInstances ? 1231 : 1237)) * 31 + this.kind) * 31 + this.nullabilityFlag;
    }

    @Override
    public final String toString() {
        // Throws NullPointerException at once if the reflection factory is null.
        Reflection.factory.getClass();
        return ReflectionRenderer.render(this);
    }
}
