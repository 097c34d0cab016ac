/*
 * Runs as a two-argument suspend block over a RoomsCompleteFormsFragment. invoke builds a fresh
 * copy through b, which keeps the first argument in scope, and then runs h once with Unit. h casts
 * scope to C_2 and passes it to gg.f_2.f0 twice: first with a CompleteFormsViewModelCollector,
 * then with a CompleteFormsAdapterCollector, each built for the same fragment with no
 * continuation.
 */
package app.forms.pager;

import Gf.C_2;

import com.branelor.forms.ui.RoomsCompleteFormsFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Launches the two collectors of the complete forms fragment in the given scope.
 */
public final class CompleteFormsCollector extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final RoomsCompleteFormsFragment _kotlin_coroutines_receiver;

    /** The block as Kotlin callers hand it to repeatOnLifecycle, before any launch. */
    public CompleteFormsCollector(RoomsCompleteFormsFragment fragment) {
        this(fragment, null);
    }

    public CompleteFormsCollector(RoomsCompleteFormsFragment fragment, Continuation continuation) {
        super(2, continuation);
        _kotlin_coroutines_receiver = fragment;
    }

    @Override
    public final Continuation b(Object viewLifecycleOwner, Continuation continuation) {
        // Each call yields a new instance, so scope is never shared between runs; only the
        // fragment carries over.
        CompleteFormsCollector collector = new CompleteFormsCollector(_kotlin_coroutines_receiver, continuation);
        collector.scope = viewLifecycleOwner;
        return collector;
    }

    @Override
    public final Object h(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        C_2 viewLifecycleScope = (C_2) scope;
        RoomsCompleteFormsFragment fragment = _kotlin_coroutines_receiver;

        gg.f_2.f0(viewLifecycleScope, null, null, new CompleteFormsViewModelCollector(fragment, null), 3);
        gg.f_2.f0(viewLifecycleScope, null, null, new CompleteFormsAdapterCollector(fragment, null), 3);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object viewLifecycleOwner, Object o2) {
        // A first argument that is not a C_2 throws ClassCastException before any work starts; h's
        // own result is dropped and Unit is returned.
        CompleteFormsCollector collector = (CompleteFormsCollector) b((C_2) viewLifecycleOwner, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        collector.h(unit);
        return unit;
    }
}
