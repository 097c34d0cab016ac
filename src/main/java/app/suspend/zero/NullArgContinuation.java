/*
 * Stores the result of a suspended ZeroArgFunction.invokeWith call. On resumption it records the
 * result, sets label's top bit and re-enters invokeWith with itself as the continuation.
 */
package app.suspend.zero;

import kotlin.coroutines.Continuation;

// Continuation state for a suspending call to ZeroArgFunction.invokeWith.
public final class NullArgContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int label;
	public final ZeroArgFunction delegate;
	public Object result;
	public ZeroArgFunction yieldCall;

	public NullArgContinuation(ZeroArgFunction delegate, Continuation continuation) {
		super(continuation);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The OR changes only the sign bit, so 3 becomes 0x80000003.
		this.label |= Integer.MIN_VALUE;
		return this.delegate.invokeWith(0L, null, null, null, this);
	}
}
