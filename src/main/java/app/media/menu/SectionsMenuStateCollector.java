package app.media.menu;

import Gf.C_2;
import Gf.M_2;

import I0.d_2;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import com.branelor.media.menu.ui.SectionsMenuFragment;
import com.branelor.media.menu.ui.SectionsMenuViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * When the collected append state is a NotLoading that reached the end of pagination, launches
 * LoadFormsStateJob in the view model's scope.
 */
public final class SectionsMenuStateCollector extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public Object loadStates;
	public final SectionsMenuFragment _kotlin_coroutines_receiver;

	public SectionsMenuStateCollector(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
		super(2, continuation);
		_kotlin_coroutines_receiver = sectionsMenuFragment;
	}

	@Override public final Continuation b(Object obj, Continuation continuation) {
		SectionsMenuStateCollector sectionsMenuStateCollector = new SectionsMenuStateCollector(_kotlin_coroutines_receiver, continuation);
		sectionsMenuStateCollector.loadStates = obj;
		return sectionsMenuStateCollector;
	}

	@Override public final Object h(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		// Only the append state is checked; the other states are ignored.
		LoadState loadState = ((CombinedLoadStates)loadStates).getAppend();
		// Both conditions must hold: a NotLoading that has not reached the end launches nothing.
		if (loadState instanceof LoadState.NotLoading && loadState.getEndOfPaginationReached()) {
			SectionsMenuViewModel viewModel = _kotlin_coroutines_receiver.getSectionsViewModel();
			// Launched in the view model's scope on M_2.b, so the job outlives this collector and
			// is not cancelled with the fragment's view.
			gg.f_2.f0(d_2.l(viewModel), M_2.b, null, new LoadFormsStateJob(viewModel, null), 2);
		}
		return Unit.INSTANCE;
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		SectionsMenuStateCollector sectionsMenuStateCollector = (SectionsMenuStateCollector)b((CombinedLoadStates)obj, (Continuation)obj2);
		Unit unit = Unit.INSTANCE;
		sectionsMenuStateCollector.h(unit);
		return unit;
	}
}
