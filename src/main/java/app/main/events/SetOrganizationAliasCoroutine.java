/*
 * Coroutine step that shows an organization's alias in the main activity's toolbar. invoke passes
 * its first argument to b, which stores it in value on a new instance. h casts that value to
 * OrganizationItem, reads organization.alias, and hands it to setOrganizationAlias on the toolbar
 * of the activity's MainActivityBinding. It then returns Unit without suspending.
 */
package app.main.events;

import com.branelor.app.main.activity.MainActivity;

import databinding.MainActivityBinding;
import organization.OrganizationItem;

public final class SetOrganizationAliasCoroutine extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final MainActivity activity;

    /**
     * Only the activity is fixed at construction; value is filled in later by b.
     */
    public SetOrganizationAliasCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final Object h(Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Both value and its organization are dereferenced in the chain below, so either being
        // null throws NullPointerException, and a value of another type throws ClassCastException.
        OrganizationItem organizationItem = (OrganizationItem)value;
        int num = MainActivity.ZERO;
        ((MainActivityBinding)this.activity.getBinding()).toolbar.setOrganizationAlias(organizationItem.organization.alias);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation b(Object obj, kotlin.coroutines.Continuation continuation) {
        SetOrganizationAliasCoroutine coroutine = new SetOrganizationAliasCoroutine(this.activity, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetOrganizationAliasCoroutine coroutine = (SetOrganizationAliasCoroutine)b(obj, (kotlin.coroutines.Continuation)obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.h(unit);
        return unit;
    }
}
