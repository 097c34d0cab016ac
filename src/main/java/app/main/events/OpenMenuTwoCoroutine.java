/*
 * Coroutine step that asks the MainActivity to navigate to R.id.topLevelMenuTwo, passing null as
 * the second argument. invoke ignores its first argument, because b builds a new instance that
 * carries only the activity. h runs once with Unit, rethrows first if the resume value is a failed
 * Result, and returns Unit without suspending.
 */
package app.main.events;

import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.R;

public final class OpenMenuTwoCoroutine extends lf.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainActivity activity;

    public OpenMenuTwoCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final Object h(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int num = MainActivity.ZERO;
        this.activity.navigateTo(
                R.id.topLevelMenuTwo,
                null
        );
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation b(Object obj, kotlin.coroutines.Continuation continuation) {
        // The incoming obj is discarded, so every call navigates to the same destination whatever
        // value triggered it.
        return new OpenMenuTwoCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenMenuTwoCoroutine coroutine = (OpenMenuTwoCoroutine)b(obj, (kotlin.coroutines.Continuation)obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.h(unit);
        return unit;
    }
}
