// Stand-in for viewModels()'s storeProducer lambda (androidx.fragment, inlined into the app) under a made-up, R8-merged name: hands on to the served owner.
package producers

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** `{ owner.value.viewModelStore }`; [id] is the merged class id, the same behaviour for each. */
class StoreProducer(private val owner: Lazy<ViewModelStoreOwner>, @Suppress("unused") private val id: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
