// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked, block) under its machine-made name: b_2(key, block, tracked) hands on to the runtime's composableLambdaInstance.
package S

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** block is a compiled composable lambda body, a (Composer, Int) -> Unit. */
@Suppress("UNCHECKED_CAST")
fun b_2(key: Int, block: Any, tracked: Boolean): @Composable () -> Unit =
    composableLambdaInstance(key, tracked, block) as @Composable () -> Unit
