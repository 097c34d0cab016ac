// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its machine-made name: a real SuspendLambda whose create/invokeSuspend hand on to b/h.
package lf;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the suspend lambdas written in Java. Subclasses override {@link #b} (create) and
 * {@link #h} (invokeSuspend) and implement {@code invoke} themselves, as compiled Kotlin does.
 * kotlinx.coroutines starts them through {@link #create}, which hands app code a
 * {@link Gf.C_2} receiver where a plain scope arrives.
 */
public abstract class j_2 extends SuspendLambda {

    public j_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /** create(value, completion): a fresh instance of the lambda bound to its argument. */
    public Continuation<Unit> b(Object value, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** invokeSuspend(result): the body of the lambda. */
    public abstract Object h(Object result);

    /**
     * Unlike in SuspendLambda, create and invokeSuspend are final here, so a subclass that
     * overrides them directly will not compile.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return b(JavaCoroutines.receiver(value), completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return h(result);
    }
}
