// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under its machine-made name: a real ContinuationImpl whose invokeSuspend hands on to h.
package lf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the state-machine continuations written in Java: the object a suspending Java method
 * makes for itself and passes on as its continuation. On resume the coroutine machinery calls
 * {@link #invokeSuspend}, which runs {@link #h} (the subclass re-enters the method).
 */
public abstract class c_2 extends ContinuationImpl {

    public c_2(Continuation<Object> completion) {
        super(completion);
    }

    /** invokeSuspend(result): re-enters the suspended method. */
    public abstract Object h(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return h(result);
    }
}
