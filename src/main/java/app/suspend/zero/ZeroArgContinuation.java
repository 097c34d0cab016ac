/*
 * Stores the result of a suspended ZeroArgFunction.invoke call. On resumption it records the
 * result, sets label's top bit and re-enters invoke with itself as the continuation.
 */
package app.suspend.zero;

import kotlin.coroutines.Continuation;

// Continuation state for a suspending call to ZeroArgFunction.invoke.
public final class ZeroArgContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int label;
	public final ZeroArgFunction delegate;
	public Object result;
	public ZeroArgFunction yieldCall;

	public ZeroArgContinuation(ZeroArgFunction delegate, Continuation continuation) {
		super(continuation);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The OR changes only the sign bit, so 1 becomes 0x80000001.
		this.label |= Integer.MIN_VALUE;
		return this.delegate.invoke(0L, this);
	}
}
