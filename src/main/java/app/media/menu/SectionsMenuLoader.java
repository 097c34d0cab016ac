/*
 * A Java-written suspend lambda that takes a scope as its argument. Invoke copies the lambda bound
 * to that scope and runs its body, which launches the sections loading and returns Unit at once.
 */
package app.media.menu;

import Gf.C_2;

import com.branelor.media.menu.ui.SectionsMenuFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Loads the sections menu's sections into its adapter (see loadSectionsMenu). Its work is launched in the given scope, so this
 * coroutine ends at once.
 */
public final class SectionsMenuLoader extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	/**
	 * Set only in b, from the argument the lambda is invoked with, so it is null on an instance
	 * built by the constructor.
	 */
	public Object scope;
	public final SectionsMenuFragment _kotlin_coroutines_receiver;

	public SectionsMenuLoader(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
		super(2, continuation);
		_kotlin_coroutines_receiver = sectionsMenuFragment;
	}

	@Override public final Continuation b(Object obj, Continuation continuation) {
		SectionsMenuLoader coroutine = new SectionsMenuLoader(_kotlin_coroutines_receiver, continuation);
		coroutine.scope = obj;
		return coroutine;
	}

	@Override public final Object h(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		SectionsMenuJobsKt.loadSectionsMenu((C_2)scope, _kotlin_coroutines_receiver);
		return Unit.INSTANCE;
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		SectionsMenuLoader coroutine = (SectionsMenuLoader)b(obj, (Continuation)obj2);
		Unit unit = Unit.INSTANCE;
		// The body never suspends, so invoke returns Unit itself.
		coroutine.h(unit);
		return unit;
	}
}
