// Stand-in for androidx.core.util.Pools.SynchronizedPool under a made-up package, used without type arguments: the served class.
package pools

import androidx.core.util.Pools

typealias SynchronizedPool = Pools.SynchronizedPool<Any>
