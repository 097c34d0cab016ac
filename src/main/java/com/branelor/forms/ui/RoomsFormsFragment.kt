package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.attachments.ui.DispatchLambda
import app.forms.binding.RoomsFormsFragmentBinding

/**
 * The class's forms: a pending tab and a completed tab, each a page of the pager; both pages share
 * this screen's [viewModel].
 */
class RoomsFormsFragment : Fragment() {

    val viewModel: RoomsFormsViewModel by viewModels()

    private var binding: RoomsFormsFragmentBinding? = null

    /** The screen's views; set between onCreateView and onDestroyView. */
    fun getBinding(): RoomsFormsFragmentBinding =
        checkNotNull(binding) { "RoomsFormsFragment has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RoomsFormsFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the pager and its tabs.
        DispatchLambda(5, this).invoke(null)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
