// Helpers of the Compose stand-ins (F, y3): running compiled composable lambdas, which are
// (Composer, Int) -> Unit functions, with the caller's composer.
package F

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
fun <T> erased(value: Any?): T = value as T

@Suppress("UNCHECKED_CAST")
fun asContent(f: Function2<Composer, Int, Unit>?) = f as (@Composable () -> Unit)?

@Suppress("UNCHECKED_CAST")
fun compose(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
