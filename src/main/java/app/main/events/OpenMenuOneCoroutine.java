/*
 * Coroutine step that asks the MainActivity to navigate to R.id.topLevelMenuOne, passing null as
 * the second argument. The argument given to invoke is not used: b builds a new instance that
 * holds only the activity. h then runs once with Unit, rethrows first if the resume value is a
 * failed Result, and returns Unit without suspending.
 */
package app.main.events;

import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.R;

public final class OpenMenuOneCoroutine extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final MainActivity activity;

    public OpenMenuOneCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final Object h(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int num = MainActivity.ZERO;
        this.activity.navigateTo(
                R.id.topLevelMenuOne,
                null
        );
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation b(Object obj, kotlin.coroutines.Continuation continuation) {
        // obj is dropped here; only the activity and the continuation reach the new instance.
        return new OpenMenuOneCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenMenuOneCoroutine coroutine = (OpenMenuOneCoroutine)b(obj, (kotlin.coroutines.Continuation)obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.h(unit);
        return unit;
    }
}
