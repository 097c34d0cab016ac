/*
 * Stores the result of a suspended SliceFunction.invoke call along with saved locals in public
 * fields. On resumption it records the result, flags param and re-enters invoke with itself as the
 * continuation.
 */
package app.suspend.fetch;

import kotlin.coroutines.Continuation;

// Continuation state for a suspending call to SliceFunction.invoke.
public final class SliceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int param;
	public final SliceFunction delegate;
	public Object result;
	public SliceFunction yieldCall;
	public Long savedLong;
	public int savedInt;
	public int savedSecondInt;

	public SliceContinuation(SliceFunction delegate, Continuation continuation) {
		super(continuation);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting only the top bit keeps the low bits, so 1 becomes 0x80000001.
		this.param |= Integer.MIN_VALUE;
		return this.delegate.invoke(null, 0, 0, this);
	}
}
