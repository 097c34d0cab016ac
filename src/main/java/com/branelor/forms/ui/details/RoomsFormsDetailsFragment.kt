/*
 * Shows one form, taken from the navigation argument, as a toolbar title, an optional description
 * card, share buttons and a list of questions fed by RoomsFormsDetailsViewModel. initViews first
 * builds the adapter around the view model and wires the views, then hands the form to the view
 * model before it starts marking the form seen, loading the questions and collecting answers,
 * events and page state. Submitting goes through a confirmation dialog that calls submitAnswers. A
 * fragment result keyed "Approved" shows its CONFIRMATION_ID string as an error on the first
 * laid-out question.
 */
package com.branelor.forms.ui.details

import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseViewModel
import com.branelor.app.R
import com.branelor.forms.databinding.RoomsFormsDetailsBinding
import com.branelor.forms.ui.details.adapters.RoomsFormsDetailAdapter
import dagger.hilt.android.AndroidEntryPoint
import extensions.showConfirmationDialog
import kotlinx.coroutines.launch
import utils.DimensionUtils.hideKeyboard

@AndroidEntryPoint
class RoomsFormsDetailsFragment : Hilt_RoomsFormsDetailsFragment<RoomsFormsDetailsBinding>() {
    override val layoutId: Int
        get() = R.layout.rooms_forms_details

    /**
     * The adapter gets this same instance, so answers given in the list rows reach the view model
     * that submits them.
     */
    private val viewModel: RoomsFormsDetailsViewModel by viewModels()
    private val args: RoomsFormsDetailsArgs by navArgs()
    override fun baseViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Assigned at the start of initViews, so reading it earlier throws.
     */
    lateinit var roomsFormsDetailAdapter: RoomsFormsDetailAdapter

    override fun initViews() {
        roomsFormsDetailAdapter = RoomsFormsDetailAdapter(
            viewModel, parentFragmentManager
        )
        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            root.announceForAccessibility(args.form.attributes.name)
            toolbar.title = args.form.attributes.name
            // The description is trimmed first, so one made only of spaces, such as "  ", becomes
            // "" and hides the card.
            card.visibility =
                if (args.form.attributes.description.trim()
                        .isNotEmpty()
                ) {
                    android.view.View.VISIBLE
                } else {
                    android.view.View.GONE
                }
            description.setExpandableText(
                args.form.attributes.description.trim(), true, true, false
            ) {
                description.setOnClickListener { description.collapse(false) }
            }
            shareButton.setOnClickListener {
                ShareUtils.share(root, args.form)
            }
            menuButton.setOnClickListener {
                ShareUtils.share(root, args.form)
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = roomsFormsDetailAdapter
                setHasFixedSize(false)
                setOnTouchListener { v, event -> true }
            }

            submitButton.setOnClickListener {
                showConfirmation()
            }
        }
        setFragmentResultListener(
            "Approved",
        ) { _, bundle ->
            bundle.getString(CONFIRMATION_ID)?.let {
                // Only the row at DEFAULT_INDEX gets the error; nothing is set if the list has no
                // child laid out yet when the "Approved" result arrives.
                val question = binding.recyclerView.getChildAt(DEFAULT_INDEX)?.findViewById<TextView>(R.id.question)
                question?.error = it
            }
        }
        with(viewModel) {
            // This must come before markSeen, observeSeen and submitAnswers, which all read the
            // lateinit selectedForm and would throw if it were still unset.
            selectedForm = args.form
            setLoading(true)
            // markSeen gets this coroutine's own scope, so its IO call runs under viewModelScope
            // and is not cancelled when the view is destroyed.
            viewModelScope.launch {
                markSeen(this, selectedForm.id)
            }
            // The question load is tied to the view's lifecycle and is cancelled if the view goes
            // away first.
            viewLifecycleOwner.lifecycleScope.launch {
                observeSeen()
            }
            // Answers are collected only while the view is at least STARTED.
            answers.collectWithLifecycle(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            ) {
                collectAnswers()
            }
            events.collectWithLifecycle(viewLifecycleOwner) {
                collectEvents()
            }
            // On each status change, the lambda picks the loading indicator while loading and the
            // list otherwise.
            pageState.observe(viewLifecycleOwner) {
                pageState.updateLoading{ isLoading ->
                    if (isLoading) {
                        binding.loadingIndicator
                    } else {
                        binding.recyclerView
                    }
                }
            }
        }
        // The callback is bound to this fragment's lifecycle and is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    override fun unbindViews() {
        binding.lifecycleOwner = this
    }

    private fun showConfirmation() {
        // The keyboard is hidden before the dialog opens, so it does not stay over the dialog.
        hideKeyboard(binding.root)
        requireContext().showConfirmationDialog(
            R.string.confirm,
            R.string.confirm_form_submission,
        ) { _, _ ->
            viewModel.submitAnswers()
        }
    }

    companion object {
        /**
         * getChildAt counts laid-out children, so index 0 is the first visible row, which is not
         * always the adapter's first item.
         */
        const val DEFAULT_INDEX = 0
    }
}
