/*
 * Coroutine step that reacts to a Boolean. When it is true, h calls dismissDialog on the
 * activity's MainActivityViewModel; when it is false, h passes Boolean.FALSE to that view model's
 * dialogVisible through l. invoke casts its first argument to Boolean, b stores it in loading on a
 * new instance, and h runs once with Unit and returns Unit.
 */
package app.main.events;

import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.MainActivityViewModel;

public final class ToggleLoadingCoroutine extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final MainActivity activity;

    public boolean loading;

    public ToggleLoadingCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final Object h(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Example: invoke(true, c) takes the dismissDialog branch, and invoke(false, c) takes the
        // dialogVisible branch. Neither branch hands true to dialogVisible.
        boolean loading = this.loading;
        MainActivity activity = this.activity;
        if (loading) {
            int num = MainActivity.ZERO;
            activity.getMainViewModel().dismissDialog();
        } else {
            int num2 = MainActivity.ZERO;
            MainActivityViewModel viewModel = activity.getMainViewModel();
            Boolean value = Boolean.FALSE;
            viewModel.dialogVisible.l(value);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation b(Object obj, kotlin.coroutines.Continuation continuation) {
        ToggleLoadingCoroutine coroutine = new ToggleLoadingCoroutine(this.activity, continuation);
        // The Boolean is auto-unboxed into the primitive field, so calling b directly with null
        // throws NullPointerException.
        coroutine.loading = (Boolean)obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean)obj;
        // This unboxing makes a null argument fail with NullPointerException before b is reached;
        // a non-Boolean fails one line earlier with ClassCastException.
        bool.booleanValue();
        ToggleLoadingCoroutine coroutine = (ToggleLoadingCoroutine)b(bool, (kotlin.coroutines.Continuation)obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.h(unit);
        return unit;
    }
}
