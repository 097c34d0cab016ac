// Stand-in for the Flow.catch operator under the machine-made name Jf.y_2: y_2(upstream, action) = upstream.catch(action).
package Jf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import lf.javaAware

class y_2<T>(upstream: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit) :
    Flow<T> by upstream.catch(javaAware(action))
