/*
 * Subclasses supply the layout, the view model and two setup hooks. onCreateView inflates and
 * stores the binding, onViewCreated calls bindViewModel and then setupViews in that order, and
 * onDestroyView drops the binding so the fragment keeps no views past their life.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the app's data-bound screens: view models come from the host activity's factory (the
 * application's graph); the layout the screen names is inflated with its data binding (whose
 * lifecycle owner is the view's), the binding gets the view model, then the screen sets up its
 * views.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    /**
     * requireActivity throws if the fragment is not attached when a view model is first created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    abstract fun bindViewModel()

    abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false)
        // With the view's lifecycle owner, LiveData bound in the layout stops updating when the
        // view is destroyed, even while the fragment itself stays in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
