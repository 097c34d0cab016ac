/*
 * Coroutine step that removes one MainSection from the sections list in the view model's view
 * state. Each pass reads the current MainViewState with getValue and copies its sections into a
 * mutable list. It removes the section, builds a new state with MainViewState.copy, and offers the
 * old and new values to the state holder's k. The loop repeats from a fresh read until k returns
 * true. b carries the view model and the section to a new instance; the first argument to invoke
 * is not kept.
 */
package app.main.events;

import Jf.E0_2;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.ArrayList;

public final class RemoveMenuCoroutine extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainSection menu;

    public final MainActivityViewModel model;

    public RemoveMenuCoroutine(
            MainActivityViewModel viewModel,
            MainSection mainSection,
            kotlin.coroutines.Continuation continuation
    ) {
        super(2, continuation);
        this.model = viewModel;
        this.menu = mainSection;
    }

    public final Object h(Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Jf.j0_2 viewState = this.model.getViewState();
        MainSection mainSection = this.menu;
        // The cast requires getViewState to return an E0_2; anything else fails with
        // ClassCastException before the loop starts.
        E0_2 mutableStateFlow = (E0_2) viewState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            MainViewState mainViewState = (MainViewState) value;
            ArrayList mutableList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(mainViewState.sections);
            // ArrayList.remove(Object) drops only the first element equal to the section and
            // leaves the list unchanged when nothing matches. Example: [A, B, A] minus A becomes
            // [B, A], and [B] minus A stays [B].
            mutableList.remove(mainSection);
            MainViewState mainViewState2 = MainViewState.copy(mainViewState, false, false, false, null, null, false, kotlin.collections.CollectionsKt.toList(mutableList), 127);
            // On false, the loop starts over from a fresh getValue, so the removal is always
            // computed from the value read in the same pass as the k call.
            if (mutableStateFlow.k(value, mainViewState2)) break;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation b(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RemoveMenuCoroutine(this.model, this.menu, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveMenuCoroutine coroutine = (RemoveMenuCoroutine)b(obj, (kotlin.coroutines.Continuation)obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.h(unit);
        return unit;
    }
}
