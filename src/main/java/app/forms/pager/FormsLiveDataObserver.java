/*
 * Runs as a suspend block that wires the forms fragment to its view model. Each run of h reads
 * liveData from getViewModel2() and takes fragment.z() as the owner. It passes both to liveData.e,
 * together with the fragment wrapped first in S4.k_2 and then in S1.j_2.
 */
package app.forms.pager;

import Gf.C_2;

import androidx.fragment.app.i0_2;

import androidx.lifecycle.S_2;

import com.branelor.forms.ui.RoomsFormsFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Observes the view model's live data for the lifetime of the fragment's view.
 */
public final class FormsLiveDataObserver extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RoomsFormsFragment _kotlin_coroutines_receiver;

    public FormsLiveDataObserver(RoomsFormsFragment fragment, Continuation continuation) {
        super(2, continuation);
        _kotlin_coroutines_receiver = fragment;
    }

    @Override
    public final Continuation b(Object viewLifecycleOwner, Continuation continuation) {
        // Unlike its sibling blocks, this one does not keep the first argument; only the fragment
        // and the continuation reach the new instance.
        return new FormsLiveDataObserver(_kotlin_coroutines_receiver, continuation);
    }

    @Override
    public final Object h(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        RoomsFormsFragment fragment = _kotlin_coroutines_receiver;

        S_2 liveData = fragment.getViewModel2().liveData;
        i0_2 lifecycleOwner = fragment.z();
        S4.k_2 lambda = new S4.k_2(5, fragment);
        liveData.e(lifecycleOwner, new S1.j_2(18, lambda));

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object o2) {
        // The scope is still cast to C_2 even though nothing reads it, so any other type throws
        // ClassCastException.
        FormsLiveDataObserver observer = (FormsLiveDataObserver) b((C_2) scope, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        observer.h(unit);
        return unit;
    }
}
