/*
 * Wraps a body function so that each call runs inside a restart group keyed by key, and the static
 * callN helpers dispatch to whichever function interface an object implements. After the group
 * ends, a non-null restart scope receives an update block that calls invoke again with the same
 * argument and the force bit set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A composable lambda (Compose's ComposableLambdaImpl) run in its own restart group; call0..call3 invoke the
 * function objects the given files pass around (kotlin FunctionN, Provider, Runnable, TriFunction).
 */
public final class ComposableLambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final int key;
    public final boolean tracked;
    /**
     * Mutable and read on every call, so a restart runs whatever body is stored at that time.
     */
    public Object body;

    public ComposableLambda(int key, boolean tracked, Object body) {
        this.key = key;
        this.tracked = tracked;
        this.body = body;
    }

    public Object invoke(UiComposer composer, int flags) {
        composer.startRestartGroup(key);
        Object result = call2(body, composer, flags);
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The flags are ORed with 1 so the re-run is forced; for example, flags 6 become 7.
            scope.updateBlock = (Function2<Object, Object, Object>) (c, f) -> invoke((UiComposer) c, ((Integer) f) | 1);
        }
        return result;
    }

    public Object invoke(Object arg, UiComposer composer, int flags) {
        composer.startRestartGroup(key);
        Object result = call3(body, arg, composer, flags);
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // arg is captured here, so the restart repeats the call with the same argument.
            scope.updateBlock = (Function2<Object, Object, Object>) (c, f) -> invoke(arg, (UiComposer) c, ((Integer) f) | 1);
        }
        return result;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Cast to Number rather than Integer, so any boxed numeric flag is accepted and narrowed
        // to int.
        return invoke((UiComposer) composer, ((Number) flags).intValue());
    }

    @Override
    public Object invoke(Object arg, Object composer, Object flags) {
        return invoke(arg, (UiComposer) composer, ((Number) flags).intValue());
    }

    public static Object call0(Object fn) {
        // Checked in the order Function0, Provider, Runnable; an object that implements several of
        // these uses the first match.
        if (fn instanceof Function0) {
            return ((Function0<?>) fn).invoke();
        }
        if (fn instanceof Provider) {
            return ((Provider) fn).provide();
        }
        if (fn instanceof Runnable) {
            ((Runnable) fn).run();
            // Runnable returns nothing, so Unit is returned to give a non-null result.
            return kotlin.Unit.INSTANCE;
        }
        // Null or any other object ends here with an IllegalArgumentException that names it.
        throw new IllegalArgumentException("not a function: " + fn);
    }

    @SuppressWarnings("unchecked")
    public static Object call1(Object fn, Object a) {
        if (fn instanceof Function1) {
            return ((Function1<Object, ?>) fn).invoke(a);
        }
        throw new IllegalArgumentException("not a function: " + fn);
    }

    @SuppressWarnings("unchecked")
    public static Object call2(Object fn, Object a, Object b) {
        if (fn instanceof Function2) {
            return ((Function2<Object, Object, ?>) fn).invoke(a, b);
        }
        throw new IllegalArgumentException("not a function: " + fn);
    }

    @SuppressWarnings("unchecked")
    public static Object call3(Object fn, Object a, Object b, Object c) {
        if (fn instanceof Function3) {
            return ((Function3<Object, Object, Object, ?>) fn).invoke(a, b, c);
        }
        if (fn instanceof TriFunction) {
            return ((TriFunction) fn).invoke(a, b, c);
        }
        throw new IllegalArgumentException("not a function: " + fn);
    }
}
