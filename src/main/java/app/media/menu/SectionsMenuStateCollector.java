package app.media.menu;

import Gf.C_2;
import Gf.M_2;

import I0.d_2;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import com.branelor.media.menu.ui.SectionsMenuFragment;
import com.branelor.media.menu.ui.SectionsMenuViewModel;

import ff.m_2;

import jf.e_2;

/**
 * When the collected append state is a NotLoading that reached the end of pagination, launches
 * LoadFormsStateJob in the view model's scope.
 */
public final class SectionsMenuStateCollector extends lf.j_2 implements sf.n_2 {
	public Object loadStates;
	public final SectionsMenuFragment _kotlin_coroutines_receiver;

	public SectionsMenuStateCollector(SectionsMenuFragment sectionsMenuFragment, e_2 continuation) {
		super(2, continuation);
		_kotlin_coroutines_receiver = sectionsMenuFragment;
	}

	@Override public final e_2 b(Object obj, e_2 continuation) {
		SectionsMenuStateCollector sectionsMenuStateCollector = new SectionsMenuStateCollector(_kotlin_coroutines_receiver, continuation);
		sectionsMenuStateCollector.loadStates = obj;
		return sectionsMenuStateCollector;
	}

	@Override public final Object h(Object obj) {
		kf.a_2 suspended = kf.a_2.COROUTINE_SUSPENDED;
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
		return m_2.a;
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		SectionsMenuStateCollector sectionsMenuStateCollector = (SectionsMenuStateCollector)b((CombinedLoadStates)obj, (e_2)obj2);
		m_2 unit = m_2.a;
		sectionsMenuStateCollector.h(unit);
		return unit;
	}
}
