/*
 * Full-screen bottom sheet where the user picks schools from a searchable list, beside a second
 * subscription list fed by the same view model. Both adapters share the fragment-scoped
 * SchoolsMenuViewModel; LiveData from it pushes fresh data into them. A shared-preferences flag
 * decides whether a one-time instruction dialog appears. An optional subscribe animator runs
 * between onStart and onStop, and only while its tapped flag is unset and the toggle is on.
 */
package com.branelor.media.organization.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import com.branelor.core.ui.InstructionDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.hilt.android.AndroidEntryPoint

import ui.binding.SchoolsMenuBottomSheetBinding

import schoolsmenu.AdapterSubscription
import schoolsmenu.SchoolsAdapter

import util.isTrue
import com.branelor.app.R

@AndroidEntryPoint
class SchoolsMenuBottomSheetDialog : Hilt_SchoolsMenuBottomSheetDialog() {

    private lateinit var bottomSheetBinding: SchoolsMenuBottomSheetBinding
    val viewModel by viewModels<SchoolsMenuViewModel>()
    lateinit var adapter: SchoolsAdapter
    lateinit var adapterSubscribe: AdapterSubscription
    /**
     * Nullable, and every use goes through a safe call, so with no animator set, starting and
     * cancelling do nothing.
     */
    private var subscribeAnimator: ValueAnimator? = null

    override fun getTheme(): Int = R.style.SchoolsMenuBottomSheetTheme
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.SchoolsMenuBottomSheetStyle)
        // Built here, before onCreateView attaches them, so the lateinit adapters exist for each
        // view creation.
        adapter = SchoolsAdapter(viewModel, this)
        adapterSubscribe = AdapterSubscription(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        bottomSheetBinding = SchoolsMenuBottomSheetBinding.inflate(layoutInflater, container, false)
        bottomSheetBinding.schoolsRecyclerView.adapter = adapter
        bottomSheetBinding.subscriptionMenuRecyclerView.adapter = adapterSubscribe
        return bottomSheetBinding.root
    }

    override fun onStart() {
        super.onStart()
        startSubscribeAnimation()
    }

    private fun startSubscribeAnimation() {
        val subscribeButtonTapped =
            viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false)
        // Starts only when the tapped flag is still false and the toggle holds true; called from
        // onStart and on every toggle change.
        if (!subscribeButtonTapped && viewModel.subscribeToggle.value.isTrue) {
            subscribeAnimator?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        subscribeAnimator?.cancel()
    }

    override fun onViewCreated(view: View) {
        bottomSheetBinding.closeButton.setOnClickListener {
            dismiss()
        }

        val onClick = View.OnClickListener { adapter.toggleSelectAll() }
        bottomSheetBinding.selectAllText.setOnClickListener(onClick)
        bottomSheetBinding.selectAllImage.setOnClickListener(onClick)

        bottomSheetBinding.applyFiltersText.setOnClickListener {
            dismiss()
        }

        // The mediator fires on toggle changes and on schools emissions; its Boolean is ignored
        // and the latest schools value is resubmitted instead.
        viewModel.schoolsMediator.observe(viewLifecycleOwner) {
            adapter.submitList(viewModel.schools.value)
        }

        bottomSheetBinding.searchEditText.doAfterTextChanged {
            adapter.filter(it.toString())
        }

        viewModel.schools.observe(viewLifecycleOwner) {
            adapterSubscribe.notifyDataSetChanged()
        }
        val firstTimeOpening =
            viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("select_your_schools_seen", false)
        // Shows while the seen flag is still false; the callback stores true, so the dialog
        // appears on each opening until that callback has run.
        if (!firstTimeOpening) {
            InstructionDialog.newInstance(
                parentFragmentManager,
                title = viewModel.clearAllSubtitleText.value,
                body = viewModel.doneSubtitleText.value
            ) {
                viewModel.sharedPreferencesManager.putValue("select_your_schools_seen", true)
            }
        }
        viewModel.subscribeToggle.observe(viewLifecycleOwner) {
            startSubscribeAnimation()
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The sheet's parent container must carry a BottomSheetBehavior; expanding and skipping
        // the collapsed state make a downward drag hide the sheet instead of stopping halfway.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
    }

    companion object {
        private const val TAG = "SchoolsMenuBottomSheetDialog"

        /** Shows the schools menu over [fragmentManager]. */
        fun show(fragmentManager: FragmentManager) {
            SchoolsMenuBottomSheetDialog().show(fragmentManager, TAG)
        }
    }
}
