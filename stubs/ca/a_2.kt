// Stand-in for com.bumptech.glide.load.model.DataUrlLoader under its machine-made name: the served loader, as its StreamFactory builds it.
package ca

import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.util.pool.FactoryPools

/**
 * Loading ignores the given decoder and uses StreamFactory's own.
 */
@Suppress("UNCHECKED_CAST")
class a_2(@JvmField val decoder: ba.d_2) : ModelLoader<Any, Any> by (
    DataUrlLoader.StreamFactory<Any>().build(MultiModelLoaderFactory(FactoryPools.threadSafeList()))
        as ModelLoader<Any, Any>
    )
