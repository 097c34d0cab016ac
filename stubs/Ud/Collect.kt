// Stand-in for kotlinx.coroutines.flow.collectLatest under the machine-made name Ud.j (extension form of Ud.g_2.j).
package Ud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import lf.javaAware

suspend fun <T> Flow<T>.j(action: suspend (T) -> Unit) = collectLatest(javaAware(action))
