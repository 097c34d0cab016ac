// Stand-in for an R8-merged Glide ModelLoader under its machine-made name; merged id 1 is com.bumptech.glide.load.model.FileLoader (streams), built by the served FileLoader.StreamFactory.
package ba

import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.util.pool.FactoryPools

@Suppress("UNCHECKED_CAST")
class f_2(@JvmField val kind: Int, @JvmField val decoder: d_2) :
    ModelLoader<Any, Any> by (build(kind) as ModelLoader<Any, Any>) {

    private companion object {
        fun build(kind: Int): ModelLoader<*, *> = when (kind) {
            1 -> FileLoader.StreamFactory().build(MultiModelLoaderFactory(FactoryPools.threadSafeList()))
            else -> throw IllegalArgumentException("No model loader with id $kind")
        }
    }
}
