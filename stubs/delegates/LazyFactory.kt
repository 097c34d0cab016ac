// Stand-in for kotlin's lazy(mode, initializer) as viewModels() calls it, under a made-up name: hands on to the served lazy.
package delegates

import androidx.lifecycle.ViewModelStoreOwner

object LazyFactory {
    /**
     * lazy(mode) { ownerProducer() }: the view model store owner of viewModels(). [id] is the
     * merged lambda's class id, the same for every owner lambda.
     */
    @Suppress("UNUSED_PARAMETER")
    fun create(ownerProducer: () -> Any, id: Int, mode: LazyThreadSafetyMode): Lazy<ViewModelStoreOwner> =
        lazy(mode) { ownerProducer() as ViewModelStoreOwner }
}
