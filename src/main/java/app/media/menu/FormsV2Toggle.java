/*
 * Chooses, by a Boolean flag, between returning an e2_2 as given and returning the result of
 * passing it with a new FormsV2Filter to D2.f_2.u.
 */
package app.media.menu;

import D2.f_2;

import T1.e2_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Returns the paging data unchanged, or filtered by FormsV2Filter when enabled.
 */
public final class FormsV2Toggle extends lf.j_2 implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
	public e2_2 flow;
	public boolean enabled;

	public FormsV2Toggle(int i2, Continuation continuation) {
		super(i2, continuation);
	}

	@Override public final Object h(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		e2_2 flow = this.flow;
		// With enabled false the input comes back as the same object; with true the result is
		// whatever f_2.u returns.
		if (!enabled) {
			return flow;
		}
		return f_2.u(flow, new FormsV2Filter(2, null));
	}

	@Override public final Object invoke(Object obj, Object obj2, Object obj3) {
		FormsV2Toggle toggle = new FormsV2Toggle(3, (Continuation)obj3);
		toggle.flow = (e2_2)obj;
		// A null second argument throws NullPointerException on unboxing.
		toggle.enabled = ((Boolean)obj2).booleanValue();
		return toggle.h(Unit.INSTANCE);
	}
}
