/*
 * Subclasses pass a bind function to the constructor and name the layout. onCreateView inflates
 * that layout, wraps the root with bind, and keeps the result in _binding until onDestroyView. The
 * binding can be any type; only a ViewDataBinding is given the view's lifecycle owner.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Shared base of the hand-written Hilt_* screen bases: view models come from the host activity's
 * factory (the application's graph); the layout [bindingLayoutId] names is inflated and bound with
 * [bind] (a data binding's lifecycle owner is the view's); the binding is cleared with the view.
 */
abstract class BindingFragment<B : Any>(private val bind: (View) -> B) : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** The layout the screen's binding is made from. */
    protected abstract fun bindingLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with attachToParent false leaves adding the root to the container to the
        // fragment manager.
        val root = inflater.inflate(bindingLayoutId(), container, false)
        val binding = bind(root)
        (binding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
