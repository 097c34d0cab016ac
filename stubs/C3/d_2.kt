// Stand-in for viewModels()'s extrasProducer lambda (androidx.fragment, inlined into the app) under its machine-made, R8-merged name: hands on to the served owner.
package C3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/** The owner's default creation extras, or empty ones; [id] is the merged class id. */
class d_2(private val owner: Lazy<Any>, @Suppress("unused") private val id: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
