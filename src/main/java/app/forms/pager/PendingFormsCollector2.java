/*
 * Runs as a two-argument suspend block over a RoomsPendingFormsFragment. invoke builds a fresh
 * copy through b, which keeps the first argument in scope, then runs h once with Unit. h casts
 * scope to C_2 and hands it to gg.f_2.f0 twice: first with an ObservePendingFormsCoroutine, then
 * with a PendingFormsCollector, each built for the same fragment.
 */
package app.forms.pager;

import Gf.C_2;

import com.branelor.forms.ui.RoomsPendingFormsFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Launches the two collectors of the pending forms fragment in the given scope.
 */
public final class PendingFormsCollector2 extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final RoomsPendingFormsFragment _kotlin_coroutines_receiver;

    /** The block as Kotlin callers hand it to repeatOnLifecycle, before any launch. */
    public PendingFormsCollector2(RoomsPendingFormsFragment fragment) {
        this(fragment, null);
    }

    public PendingFormsCollector2(RoomsPendingFormsFragment fragment, Continuation continuation) {
        super(2, continuation);
        _kotlin_coroutines_receiver = fragment;
    }

    @Override
    public final Continuation b(Object viewLifecycleOwner, Continuation continuation) {
        PendingFormsCollector2 pending = new PendingFormsCollector2(_kotlin_coroutines_receiver, continuation);
        pending.scope = viewLifecycleOwner;
        return pending;
    }

    @Override
    public final Object h(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // Only b sets scope, so h must run on an instance made by b; on one made by a constructor
        // scope is null, and the cast passes null on to f0.
        C_2 viewLifecycleScope = (C_2) scope;
        RoomsPendingFormsFragment fragment = _kotlin_coroutines_receiver;

        gg.f_2.f0(viewLifecycleScope, null, null, new ObservePendingFormsCoroutine(fragment, null), 3);
        gg.f_2.f0(viewLifecycleScope, null, null, new PendingFormsCollector(fragment, null), 3);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object viewLifecycleOwner, Object o2) {
        // A first argument that is not a C_2 throws ClassCastException.
        PendingFormsCollector2 pending = (PendingFormsCollector2) b((C_2) viewLifecycleOwner, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        pending.h(unit);
        return unit;
    }
}
