/*
 * Shows the class-info screen: setupViews creates a ClassInfoAdapter and fills it from the view
 * model's teachers list. It also writes each teachersState value into one row of that adapter.
 * bindViewModel hands the same view model to the layout binding.
 */
package com.branelor.rooms.classinfo.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import classinfo.ClassInfoAdapter
import com.branelor.rooms.classinfo.R
import base.BaseViewModel
import common.collect
import dagger.hilt.android.AndroidEntryPoint
import databinding.ClassInfoBinding
import java.util.Locale

@AndroidEntryPoint
class ClassInfoFragment : Hilt_ClassInfoFragment<ClassInfoBinding>() {

    /**
     * The view model is scoped to this screen, so each opening loads the class chosen then.
     */
    private val viewModel: ClassInfoViewModel by viewModels()

    /**
     * Assigned in setupViews; the collect and observe callbacks read it, so it must be set before
     * they are registered.
     */
    lateinit var adapter: ClassInfoAdapter

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_class_info

    override fun setupViews() {
        binding.slidingAreaContainer.announceForAccessibility(getString(R.string.rh_class_info_header))

        adapter = ClassInfoAdapter(viewModel)
        binding.filesRv.adapter = adapter


        // The row depends on list size: with exactly 5 items the value goes to position 4, with 6
        // or more to position 5, and shorter lists ignore it.
        collect(viewModel.teachersState, viewLifecycleOwner) { info ->
            if (adapter.itemCount == 5) {
                adapter.updateDesignation(info, 4)
            } else if (adapter.itemCount >= 6) {
                adapter.updateDesignation(info, 5)
            }
        }

        viewModel.teachers.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Shown for any default language code other than "en", e.g. "de".
        binding.disclaimerWarning.isVisible = Locale.getDefault().language != "en"
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
