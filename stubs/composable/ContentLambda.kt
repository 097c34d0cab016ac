// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked, block) under a made-up name: ContentLambda(key, block, tracked) hands on to the runtime's composableLambdaInstance (as S.b_2 does).
package composable

import androidx.compose.runtime.Composable

/** block is a compiled composable lambda body, a (Composer, Int) -> Unit. */
@Suppress("FunctionName")
fun ContentLambda(key: Int, block: Any, tracked: Boolean): @Composable () -> Unit = S.b_2(key, block, tracked)
