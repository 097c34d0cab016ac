// Stand-in for the digest-container pool that Glide's SafeKeyGenerator builds around its factory, under its machine-made name: hands on to FactoryPools.threadSafe.
package Z9

import androidx.core.util.Pools
import com.bumptech.glide.util.pool.FactoryPools

class f_2(factory: oa.a_2) {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val pool: Pools.Pool<j_2> =
        FactoryPools.threadSafe(10, FactoryPools.Factory { factory.m() as j_2 })
}
