/*
 * Stores the result of a suspended StepFunction.invoke call along with saved locals in public
 * fields. On resumption it records the result, flags param and re-enters invoke with itself.
 */
package app.suspend.fetch;

import kotlin.coroutines.Continuation;

// Continuation state for a suspending call to StepFunction.invoke.
public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int param;
	public final StepFunction delegate;
	public Object result;
	public StepFunction yieldCall;
	public String savedString;
	public Long savedLong;

	public StepContinuation(StepFunction delegate, Continuation continuation) {
		super(continuation);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting only the sign bit keeps the low bits, so 2 becomes 0x80000002.
		this.param |= Integer.MIN_VALUE;
		return this.delegate.invoke(null, null, 0, this);
	}
}
