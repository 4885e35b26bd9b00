package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;

/**
 * A function reference adapted to another function type (Kotlin's AdaptedFunctionReference), built
 * from seven fields; all of them take part in equals and hashCode.
 */
public abstract class AdaptedFunctionReference implements FunctionBase<Object>, Serializable {
    public final byte arity;
    public final int flags;
    public final Object receiver;
    public final boolean isTopLevel;
    public final Class owner;
    public final String name;
    public final String signature;

    public AdaptedFunctionReference(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Always false here, so references from this constructor only equal references that also
        // have it false.
        this.isTopLevel = false;
        this.arity = (byte) arity;
        // Bit 0 of flags is dropped: flags 3 gives 1, flags 1 gives 0.
        this.flags = flags >> 1;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AdaptedFunctionReference) {
            final AdaptedFunctionReference reference = (AdaptedFunctionReference) o;
            // owner, name and signature are dereferenced, so they must be non-null; only
            // receiver goes through a helper.
            return this.isTopLevel == reference.isTopLevel && this.arity == reference.arity && this.flags == reference.flags && SharedUtils.areEqual(this.receiver, reference.receiver) && this.owner.equals(reference.owner) && this.name.equals(reference.name) && this.signature.equals(reference.signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final Object receiver = this.receiver;
        // 1231 and 1237 match Boolean.hashCode for true and false; field order must stay in step
        // with equals.
        return ((HashUtils.mixHash(HashUtils.mixHash((this.owner.hashCode() + (((receiver != null) ? receiver.hashCode() : 0) * 31)) * 31, 31, this.name), 31, this.signature) + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
    }

    @Override
    public final String toString() {
        // Throws NullPointerException at once if the reflection factory is null.
        Reflection.factory.getClass();
        return ReflectionRenderer.render(this);
    }
}
