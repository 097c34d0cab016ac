package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.attachments.ui.DispatchLambda
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.forms.binding.RoomsFormsFragmentBinding
import app.forms.pager.FormsAdapter
import app.forms.pager.FormsViewModelCollector
import app.forms.pager.repeatOnStartedCoroutine
import com.branelor.app.R
import kotlinx.coroutines.launch

/**
 * The class's forms: a pending tab and a completed tab, each a page of the pager; both pages share
 * this screen's [viewModel].
 */
class RoomsFormsFragment : Fragment() {

    val viewModel: RoomsFormsViewModel by viewModels()

    private var _binding: RoomsFormsFragmentBinding? = null

    /**
     * All the class's forms, pending and completed, as the view model pages them: the screen counts
     * them for the tabs and shows the empty state when there are none.
     */
    lateinit var adapterForms: FormsAdapter

    /** The screen's views; set between onCreateView and onDestroyView. */
    fun getBinding(): RoomsFormsFragmentBinding =
        checkNotNull(_binding) { "RoomsFormsFragment has no view" }

    /** The screen's views; the same as [getBinding]. */
    val binding: RoomsFormsFragmentBinding
        @JvmName("binding") get() = getBinding()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RoomsFormsFragmentBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the pager and its tabs.
        DispatchLambda(5, this).invoke(null)
        adapterForms = FormsAdapter(viewModel)
        // The tabs show how many forms each holds, counted by the pending-counts collector.
        viewModel.pageNumberLiveData.observe(viewLifecycleOwner) { pending -> showCounts(pending ?: 0, viewModel.currentPage) }
        viewLifecycleOwner.lifecycleScope.launch { FormsViewModelCollector(this@RoomsFormsFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch { repeatOnStartedCoroutine(this@RoomsFormsFragment) }
    }

    private fun showCounts(pending: Int, completed: Int) {
        val tabs = getBinding().tabLayout
        tabs.getTabAt(0)?.text = getString(R.string.rooms_forms_tab_pending_count, pending)
        tabs.getTabAt(1)?.text = getString(R.string.rooms_forms_tab_completed_count, completed)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
