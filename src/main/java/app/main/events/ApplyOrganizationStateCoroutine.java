/*
 * Coroutine step that reacts to a DiningStateUpdate. It maps the update with the view model's
 * sectionsMapper through AppMappers.toSectionNavRoute and passes the resulting section to
 * searchQueryFlow. It then hands a new MessageFailedEvent for that section to gg.f_2.f0. invoke
 * builds a new instance with b, which stores the first argument in value, and runs h once with
 * Unit.
 */
package app.main.events;

import com.branelor.app.main.activity.MainActivityViewModel;

import app.mappers.AppMappers;
import model.DiningStateUpdate;

public final class ApplyOrganizationStateCoroutine extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final MainActivityViewModel model;

    public ApplyOrganizationStateCoroutine(MainActivityViewModel model, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    public final Object h(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A value of any type other than DiningStateUpdate fails here with ClassCastException.
        DiningStateUpdate update = (DiningStateUpdate)value;
        MainSection section = AppMappers.toSectionNavRoute(this.model.sectionsMapper, update);
        this.model.searchQueryFlow.l(section);
        // Unlike the ClassUpdate path, this has no null check, so the event is built for whatever
        // section the mapper returns.
        gg.f_2.f0(I0.d_2.l(this.model), null, null, new MessageFailedEvent(this.model, section, null), 3);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation b(Object obj, kotlin.coroutines.Continuation continuation) {
        ApplyOrganizationStateCoroutine coroutine = new ApplyOrganizationStateCoroutine(this.model, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyOrganizationStateCoroutine coroutine = (ApplyOrganizationStateCoroutine)b(obj, (kotlin.coroutines.Continuation)obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.h(unit);
        return unit;
    }
}
