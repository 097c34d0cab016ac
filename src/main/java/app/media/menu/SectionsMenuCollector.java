/*
 * Runs as a two-argument suspend block over a SectionsMenuFragment. b copies the block with its
 * first argument in scope. h casts that to C_2 and passes it to gg.f_2.f0, first with a new
 * SectionsMenuLoader and then with a new SectionsMenuTitleCollector, both for the same fragment.
 */
package app.media.menu;

import Gf.C_2;

import com.branelor.media.menu.ui.SectionsMenuFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Launches the two collectors of the sections menu fragment in the given scope.
 */
public final class SectionsMenuCollector extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public Object scope;
	public final SectionsMenuFragment _kotlin_coroutines_receiver;

	public SectionsMenuCollector(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
		super(2, continuation);
		_kotlin_coroutines_receiver = sectionsMenuFragment;
	}

	@Override public final Continuation b(Object obj, Continuation continuation) {
		SectionsMenuCollector sectionsMenuCollector = new SectionsMenuCollector(_kotlin_coroutines_receiver, continuation);
		sectionsMenuCollector.scope = obj;
		return sectionsMenuCollector;
	}

	@Override public final Object h(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		C_2 coroutineScope = (C_2)scope;
		SectionsMenuFragment sectionsMenuFragment = _kotlin_coroutines_receiver;
		// Both calls get the same scope, two nulls and 3, and differ only in the block; the
		// loader's call comes first.
		gg.f_2.f0(coroutineScope, null, null, new SectionsMenuLoader(sectionsMenuFragment, null), 3);
		gg.f_2.f0(coroutineScope, null, null, new SectionsMenuTitleCollector(sectionsMenuFragment, null), 3);
		return Unit.INSTANCE;
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		// invoke ignores what h returns and always gives Unit; a first argument that is not a C_2
		// throws ClassCastException.
		SectionsMenuCollector sectionsMenuCollector = (SectionsMenuCollector)b((C_2)obj, (Continuation)obj2);
		Unit unit = Unit.INSTANCE;
		sectionsMenuCollector.h(unit);
		return unit;
	}
}
