/*
 * A Java-written suspend lambda with a two-step state machine. The first run starts the forms
 * check and may suspend there, and a resumed run just finishes.
 */
package app.media.menu;

import com.branelor.media.menu.ui.SectionsMenuViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Coroutine that runs the view model's forms check (loadFormsState): whether the school has any
 * form decides if the forms v2 section stays in the menu.
 */
public final class LoadFormsStateJob extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final SectionsMenuViewModel viewModel;
	/**
	 * Holds 0 before the check starts and 1 once it has, which keeps a resume from starting the
	 * check a second time.
	 */
	public int label;

	public LoadFormsStateJob(SectionsMenuViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override public final Continuation b(Object obj, Continuation continuation) {
		return new LoadFormsStateJob(viewModel, continuation);
	}

	@Override public final Object h(Object obj) {
		// Rethrows any failure the check resumed with instead of finishing normally.
		kotlin.ResultKt.throwOnFailure(obj);
		if (label == 0) {
			label = 1;
			// Resumed here (label 1) when the check suspends.
			Object result = LoadFormsStateJobKt.loadFormsState(viewModel, this);
			if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
				return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
			}
		}
		return Unit.INSTANCE;
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		// A fresh instance is made for each call, so each run keeps its own label.
		LoadFormsStateJob job = (LoadFormsStateJob)b(obj, (Continuation)obj2);
		return job.h(Unit.INSTANCE);
	}
}
