package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel

/**
 * Base of the behavior screens' hand-written Hilt_* bases: view models come from the host
 * activity's factory (the application's graph); the screen's layout is inflated and bound with
 * [bind], then the screen sets up its list and its views.
 */
abstract class BehaviorBaseFragment<B : ViewDataBinding>(private val bind: (View) -> B) : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract val layoutId: Int

    abstract val viewModel: BaseViewModel

    abstract fun setUpViews()

    open fun setUpRecyclerView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false)
        val binding = bind(root)
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        setUpViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
