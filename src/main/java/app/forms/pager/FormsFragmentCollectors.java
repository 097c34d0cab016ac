/*
 * A suspend lambda object that starts the forms fragment's collectors. invoke calls b to make a
 * fresh instance holding the scope it was given, then runs h on that instance, which launches
 * three children in the scope and returns at once. The fragment passed to the constructor is
 * carried into every instance that b makes.
 */
package app.forms.pager;

import Gf.C_2;

import com.branelor.forms.ui.RoomsFormsFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Launches the three collectors of the forms fragment in the given scope.
 */
public final class FormsFragmentCollectors extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set by b() to the scope the three children are launched in.
     */
    public Object scope;
    public final RoomsFormsFragment _kotlin_coroutines_receiver;

    public FormsFragmentCollectors(RoomsFormsFragment fragment, Continuation continuation) {
        super(2, continuation);
        _kotlin_coroutines_receiver = fragment;
    }

    @Override
    public final Continuation b(Object viewLifecycleOwner, Continuation continuation) {
        // A new instance per call leaves this one's scope unset, so the same object can be invoked
        // again for another scope.
        FormsFragmentCollectors collector = new FormsFragmentCollectors(_kotlin_coroutines_receiver, continuation);
        collector.scope = viewLifecycleOwner;
        return collector;
    }

    @Override
    public final Object h(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before anything is launched.
        kotlin.ResultKt.throwOnFailure(result);

        C_2 viewLifecycleScope = (C_2) scope;
        RoomsFormsFragment fragment = _kotlin_coroutines_receiver;

        // The three children start concurrently in one scope; none is awaited, and all are
        // cancelled with the scope.
        gg.f_2.f0(viewLifecycleScope, null, null, new FormsViewModelCollector(fragment, null), 3);
        gg.f_2.f0(viewLifecycleScope, null, null, new ObservePendingCountsCoroutine(fragment, null), 3);
        // LiveData observation is started as a coroutine here so it is set up in the same place as
        // the flow collectors.
        gg.f_2.f0(viewLifecycleScope, null, null, new FormsLiveDataObserver(fragment, null), 3);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object viewLifecycleOwner, Object o2) {
        // Casts fix the argument types; a non-C_2 scope throws here.
        FormsFragmentCollectors collector = (FormsFragmentCollectors) b((C_2) viewLifecycleOwner, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        // h receives Unit as its result, so throwOnFailure passes and the body runs straight
        // through.
        collector.h(unit);
        return unit;
    }
}
