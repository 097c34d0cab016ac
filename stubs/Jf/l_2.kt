// Stand-in for kotlinx.coroutines.flow.SafeFlow under its machine-made name: l_2(block) = flow(block).
package Jf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import lf.javaAware

class l_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(javaAware(block))
