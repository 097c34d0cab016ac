/*
 * Handles one event per run. invoke stores the event on a new instance for the fragment through b
 * and runs h. h acts only on a non-null event, and only when p() on d_2.g(fragment) is false.
 */
package app.media.menu;

import I0.d_2;

import com.branelor.media.menu.ui.SectionsMenuFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.util.h0_2;

/**
 * For each non-null event, unless the navigator's p() check holds, pops back to
 * the fragment's pending destination and navigates to it again.
 */
public final class SectionsMenuNavigator extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public Object event;
	public final SectionsMenuFragment _kotlin_coroutines_receiver;

	public SectionsMenuNavigator(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
		super(2, continuation);
		_kotlin_coroutines_receiver = sectionsMenuFragment;
	}

	@Override public final Continuation b(Object obj, Continuation continuation) {
		SectionsMenuNavigator navigator = new SectionsMenuNavigator(_kotlin_coroutines_receiver, continuation);
		navigator.event = obj;
		return navigator;
	}

	@Override public final Object h(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		// A null event is skipped, and h still returns Unit.
		if (event != null) {
			SectionsMenuFragment sectionsMenuFragment = _kotlin_coroutines_receiver;
			if (!d_2.g(sectionsMenuFragment).p()) {
				// q and then l each receive h0_2.E(pendingDestination), so pendingDestination is
				// read twice. q gets true as its second argument, and l gets three nulls.
				d_2.g(sectionsMenuFragment).q(h0_2.E(sectionsMenuFragment.pendingDestination), true);
				d_2.g(sectionsMenuFragment).l(h0_2.E(sectionsMenuFragment.pendingDestination), null, null, null);
			}
		}
		return Unit.INSTANCE;
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		SectionsMenuNavigator navigator = (SectionsMenuNavigator)b(obj, (Continuation)obj2);
		Unit unit = Unit.INSTANCE;
		navigator.h(unit);
		return unit;
	}
}
