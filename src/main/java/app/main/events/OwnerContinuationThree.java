/*
 * Continuation that re-enters MainActivityFlowCollector.emit. On resume, invokeSuspend records the
 * result, ORs -2147483648 (Integer.MIN_VALUE) into stateBits to set its top bit, and passes null
 * and itself to emit.
 */
package app.main.events;

public final class OwnerContinuationThree extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int stateBits;

    public final MainActivityFlowCollector owner;

    public OwnerContinuationThree(MainActivityFlowCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= -2147483648;
        return this.owner.emit(null, this);
    }
}
