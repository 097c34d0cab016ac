/*
 * Hosts the pending and completed tabs of the forms screen. onViewCreated sets up the pager,
 * creates the adapter over viewModel, shows tab counts from pageNumberLiveData and starts
 * FormsFragmentCollectors in the view's lifecycle scope. The view model is scoped to this fragment
 * and built by the activity's default factory, and the completed tab reaches the same instance
 * through its parent. The binding exists only between onCreateView and onDestroyView.
 */
package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.y_2
import androidx.fragment.app.viewModels
import app.attachments.ui.DispatchLambda
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.forms.binding.RoomsFormsFragmentBinding
import app.forms.pager.FormsAdapter
import app.forms.pager.FormsFragmentCollectors
import com.branelor.app.R
import lf.JavaCoroutines

/**
 * The class's forms: a pending tab and a completed tab, each a page of the pager; both pages share
 * this screen's [viewModel].
 */
class RoomsFormsFragment : y_2() {

    val viewModel: RoomsFormsViewModel by viewModels()

    /** Tells the screen when a form was sent (FormsLiveDataObserver reloads the list). */
    val viewModel2: RoomsFormsSharedViewModel by activityViewModels()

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
        /**
         * Named binding on the JVM so it doesn't clash with getBinding, the name Kotlin's getter
         * would otherwise also take.
         */
        @JvmName("binding") get() = getBinding()

    /**
     * With this override, viewModels() here builds RoomsFormsViewModel through the activity's
     * default factory instead of the fragment's own.
     */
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
        // The list's collectors: pages to the adapter, the tabs' counts, a reload when a form is sent.
        FormsFragmentCollectors(this, null).invoke(JavaCoroutines.receiver(viewLifecycleOwner.lifecycleScope), null)
    }

    private fun showCounts(pending: Int, completed: Int) {
        val tabs = getBinding().tabLayout
        // Tab 0 is pending and tab 1 is completed; a tab not yet added is skipped because getTabAt
        // returns null.
        tabs.getTabAt(0)?.text = getString(R.string.rooms_forms_tab_pending_count, pending)
        tabs.getTabAt(1)?.text = getString(R.string.rooms_forms_tab_completed_count, completed)
    }

    override fun onDestroyView() {
        // Cleared so getBinding throws rather than handing out the views of a destroyed layout.
        _binding = null
        super.onDestroyView()
    }
}
