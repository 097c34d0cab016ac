package app.main.events

import com.branelor.app.main.activity.MainActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of the loading flag that runs a [ToggleLoadingCoroutine] on [activity] for each
 * value: true closes the dialog, false marks it hidden.
 */
fun ToggleLoadingCoroutine(activity: MainActivity): FlowCollector<Boolean> =
    FlowCollector { loading ->
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            lf.JavaCoroutines.invoke(ToggleLoadingCoroutine(activity, null), loading, continuation)
        }
    }
