// Stand-in for kotlinx.coroutines.android.HandlerContext under its machine-made name: a dispatcher over a Handler, `A` = that Handler; dispatching hands on to Handler.asCoroutineDispatcher().
package Hf

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Unlike HandlerContext, this dispatcher does not implement Delay, so delays do not use A's
 * Handler.
 */
class d_2(val A: Handler) : CoroutineDispatcher() {
    private val dispatcher = A.asCoroutineDispatcher()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
}
