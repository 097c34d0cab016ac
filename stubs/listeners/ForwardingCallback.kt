// Stand-in for activity-compose's result callback in rememberLauncherForActivityResult (R8-merged, id 0) under a made-up name: hands each result to the callback currently held in the served State.
package listeners

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State

class ForwardingCallback(
    @JvmField val kind: Int,
    @JvmField val current: State<Function1<Any?, Unit>>,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Read at delivery time, so a callback swapped in after registration gets the result.
        current.value.invoke(result)
    }
}
