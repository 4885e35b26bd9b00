package unnamed;

import android.view.Choreographer;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block {@code { Choreographer.getInstance() }} that the composition-local defaults run
 * on the main dispatcher, to get the main thread's Choreographer from another thread.
 */
public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public SuspendTask(int arity, Continuation completion, byte kind) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SuspendTask(2, completion, (byte) 0);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SuspendTask) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Choreographer.getInstance();
    }
}
