/*
 * Runs once per collected value. invoke casts the value to String, b stores it in title on a new
 * instance for the same fragment, and h writes it into titleView of the fragment's binding.
 */
package app.forms.pager;

import app.forms.binding.RoomsFormsFragmentBinding;

import com.branelor.forms.ui.RoomsFormsFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Shows each collected title string in the title view of the forms fragment.
 */
public final class FormsTitleCollector extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object title;
    public final RoomsFormsFragment _kotlin_coroutines_receiver;

    public FormsTitleCollector(RoomsFormsFragment fragment, Continuation continuation) {
        super(2, continuation);
        _kotlin_coroutines_receiver = fragment;
    }

    @Override
    public final Continuation b(Object collectedFrame, Continuation continuation) {
        // Every instance shares the one fragment; only title differs between them.
        FormsTitleCollector collector = new FormsTitleCollector(_kotlin_coroutines_receiver, continuation);
        collector.title = collectedFrame;
        return collector;
    }

    @Override
    public final Object h(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        ((RoomsFormsFragmentBinding) _kotlin_coroutines_receiver.getBinding()).titleView.setText((String) title);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object stringValue, Object o2) {
        // Passing anything but a String throws ClassCastException here, before getBinding() is
        // reached; getBinding() must return a RoomsFormsFragmentBinding, or the cast in h fails.
        FormsTitleCollector collector = (FormsTitleCollector) b((String) stringValue, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        collector.h(unit);
        return unit;
    }
}
