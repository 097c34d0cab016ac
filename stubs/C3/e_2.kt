// Stand-in for viewModels()'s factoryProducer lambda (androidx.fragment, inlined into the app) under its machine-made, R8-merged name: hands on to the served owner and fragment.
package C3

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/** The owner's default factory, else the fragment's; [id] is the merged class id. */
class e_2(
    private val fragment: Fragment,
    private val owner: Lazy<Any>,
    @Suppress("unused") private val id: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
