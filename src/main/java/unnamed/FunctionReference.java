/*
 * Calls a bound Kotlin function reference through reflection. The first call finds a public method
 * of the owner class with the reference's name and argument count, caches it, and invokes it on
 * the bound receiver. Later calls reuse the cached method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound function reference such as {@code receiver::name}: calling it calls the named method
 * of the owner class on the receiver with the arguments given. Equality and toString are
 * Kotlin's (receiver, owner, name, signature).
 */
public final class FunctionReference extends FunctionReferenceImpl implements Function1 {
    public final byte variant;
    private Method method;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    private Object callMethod(Object... args) {
        try {
            if (method == null) {
                // The owner must be class-based, because a package owner would fail this cast.
                Class owner = ((kotlin.jvm.internal.ClassBasedDeclarationContainer) getOwner()).getJClass();
                for (Method candidate : owner.getMethods()) {
                    // Only the name and the parameter count are matched, so among overloads with
                    // the same count the first one that getMethods returns is taken.
                    if (candidate.getName().equals(getName()) && candidate.getParameterCount() == args.length) {
                        method = candidate;
                        break;
                    }
                }
                if (method == null) {
                    throw new IllegalStateException("No method " + getSignature() + " in " + owner.getName());
                }
            }
            Object result = method.invoke(getBoundReceiver(), args);
            // A void method yields Unit, as a Kotlin function that returns Unit would.
            return method.getReturnType() == void.class ? kotlin.Unit.INSTANCE : result;
        } catch (InvocationTargetException e) {
            // Unchecked exceptions and errors from the called method pass through unwrapped, and
            // checked ones are wrapped in RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object invoke(Object arg) {
        return callMethod(arg);
    }
}
