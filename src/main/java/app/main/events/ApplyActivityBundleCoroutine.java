/*
 * Coroutine step that reacts to a ClassUpdate. It maps the update and the view model's savedState
 * to a MainSection through AppMappers.createRoomsNavRoute and passes that section to
 * searchQueryFlow. When the section is not null, it also hands a new MessageFailedEvent for it to
 * gg.f_2.f0. invoke makes a fresh instance with b, which stores its first argument in value, and
 * then runs h once with Unit; h returns Unit without suspending.
 */
package app.main.events;

import com.branelor.app.main.activity.MainActivityViewModel;

import app.mappers.AppMappers;
import classes.ClassUpdate;

public final class ApplyActivityBundleCoroutine extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set by b on the new instance. h casts it to ClassUpdate, so an argument of any other type
     * fails with ClassCastException.
     */
    public Object value;
    public final MainActivityViewModel model;

    public ApplyActivityBundleCoroutine(MainActivityViewModel model, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    public final Object h(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Kotlin's throwOnFailure rethrows when the resume value is a failed Result, so nothing
        // below runs in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        ClassUpdate menu = (ClassUpdate) this.value;
        MainActivityViewModel viewModel = this.model;
        MainSection mainSection = AppMappers.createRoomsNavRoute(menu, viewModel.savedState);
        // This runs even when the mapping gives null, so a null section is passed on as well; only
        // the event hand-off below is guarded.
        viewModel.searchQueryFlow.l(mainSection);
        if (mainSection != null) {
            gg.f_2.f0(I0.d_2.l(this.model), null, null, new MessageFailedEvent(this.model, mainSection, null), 3);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation b(Object obj, kotlin.coroutines.Continuation continuation) {
        ApplyActivityBundleCoroutine coroutine = new ApplyActivityBundleCoroutine(this.model, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyActivityBundleCoroutine coroutine = (ApplyActivityBundleCoroutine)b(obj, (kotlin.coroutines.Continuation)obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.h(unit);
        return unit;
    }
}
