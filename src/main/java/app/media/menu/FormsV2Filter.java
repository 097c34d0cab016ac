/*
 * Decides for each DiningStateUpdate whether to keep it. invoke stores the update in a new
 * instance through b and returns h's Boolean, which is true for every tab but FORMS_V2.
 */
package app.media.menu;

import model.DiningStateUpdate;
import app.menu.model.DiningTab;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Predicate that keeps an item unless its tab is FORMS_V2.
 */
public final class FormsV2Filter extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public Object update;

	public FormsV2Filter(int i2, Continuation continuation) {
		super(i2, continuation);
	}

	@Override public final Continuation b(Object obj, Continuation continuation) {
		FormsV2Filter filter = new FormsV2Filter(2, continuation);
		filter.update = obj;
		return filter;
	}

	@Override public final Object h(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		// For example, an update with tab FORMS_V2 gives false, while any other tab, null
		// included, gives true; a null update throws NullPointerException on the field read.
		return Boolean.valueOf(((DiningStateUpdate)update).tab != DiningTab.FORMS_V2);
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		return ((FormsV2Filter)b((DiningStateUpdate)obj, (Continuation)obj2)).h(Unit.INSTANCE);
	}
}
