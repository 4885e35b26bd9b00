/*
 * Calls a public no-argument method, looked up by name on the owner class, on the stored receiver
 * and returns Unit; failures come out as unchecked exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/** A bound reference to a no-argument method (receiver::name), as Kotlin's FunctionReferenceImpl. */
public final class ReferenceActionLambda implements NoArgFunction {
    public final int arity;
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;

    public ReferenceActionLambda(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, byte variant) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public Object invoke() {
        try {
            // getMethod finds only public methods, inherited ones included; the method's return
            // value is dropped.
            owner.getMethod(name).invoke(receiver);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Runtime exceptions thrown by the method are rethrown as they are; checked exceptions
            // and errors are wrapped in IllegalStateException.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(signature, e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
