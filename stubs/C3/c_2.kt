// Stand-in for viewModels()'s storeProducer lambda (androidx.fragment, inlined into the app) under its machine-made, R8-merged name: hands on to the served owner.
package C3

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** `{ owner.value.viewModelStore }`; [id] is the merged class id. */
class c_2(private val owner: Lazy<Any>, @Suppress("unused") private val id: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (owner.value as ViewModelStoreOwner).viewModelStore
}
