/*
 * Continuation that re-enters MainActivityFlowCollector.emit. On resume, invokeSuspend records the
 * result, sets the top bit of stateBits (-2147483648 is Integer.MIN_VALUE), and calls emit again
 * with null and this object.
 */
package app.main.events;

public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int stateBits;

    public final MainActivityFlowCollector owner;

    public OwnerContinuation(MainActivityFlowCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= -2147483648;
        return this.owner.emit(null, this);
    }
}
