// Stand-in for viewModels()'s extrasProducer lambda (androidx.fragment, inlined into the app) under a made-up, R8-merged name: hands on to the served owner.
package producers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** The owner's default creation extras, or empty ones; [id] is the merged class id. */
class ExtrasProducer(private val owner: Lazy<ViewModelStoreOwner>, @Suppress("unused") private val id: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
