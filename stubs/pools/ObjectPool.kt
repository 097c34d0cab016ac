// Stand-in for androidx.core.util.Pools.Pool under a made-up name, used without type arguments: the served interface.
package pools

import androidx.core.util.Pools

typealias ObjectPool = Pools.Pool<Any>
