/*
 * Shows one form and sends its answers. onViewCreated builds the question adapter around the view
 * model, wires observers and effect collectors on the view's lifecycle, then asks the view model
 * to load the form named in the arguments. Loaded details reach onFormDetailsEmission through
 * collectFormDetailsState. The view model's one-time effects run the helper coroutines that open
 * the attachments sheet or refresh an answer. The adapter's current list carries the answers as
 * given, and both submit and revalidate read it.
 */
package com.branelor.media.formsv2.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.forms.details.AnswerPosition
import app.forms.details.IndividualFormAdapter
import app.forms.details.QuestionPosition
import app.forms.details.RefreshAnswerCoroutine
import app.forms.details.ShowAttachmentsCoroutine
import app.forms.details.collectFormDetailsState
import app.forms.details.updateFormDetailsHeader
import app.forms.details.updateQuestionCount
import app.ui.flowcollectors.FlowCollectorOwner
import com.branelor.app.R
import com.branelor.media.formsv2.details.models.FormV2UI
import kotlinx.coroutines.launch
import model.FormDetailsUiModel

/**
 * A form (v2) opened from the forms list (argument "form"): its header, the questions left to
 * answer, its questions (text, e-mail, phone, time, choices, files) and the send button, which
 * flags the required questions left unanswered or sends the answers.
 */
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment(), FlowCollectorOwner {

    /**
     * Renames the property's JVM getter so it does not clash with getFormV2DetailsViewModel below,
     * which would otherwise have the same JVM signature.
     */
    @get:JvmName("formV2DetailsViewModel")
    val formV2DetailsViewModel: FormV2DetailsViewModel by viewModels()

    fun getFormV2DetailsViewModel(): FormV2DetailsViewModel = formV2DetailsViewModel

    /**
     * Set in onViewCreated and rebuilt with each view.
     */
    lateinit var individualFormAdapter: IndividualFormAdapter

    /** The form's brand color, which tints the header. */
    var argsTag: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws at once if the "form" argument is missing.
        val form = requireArguments().getParcelable<FormV2UI>("form")!!
        individualFormAdapter = IndividualFormAdapter(formV2DetailsViewModel, this)
        binding.questionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.questionsList.adapter = individualFormAdapter
        binding.formSubHeaderTitle.text = form.title
        // Sends the adapter's current list, whose question objects hold the answers given, rather
        // than the details as loaded.
        binding.submitButton.setOnClickListener { formV2DetailsViewModel.submit(individualFormAdapter.currentList) }
        // Any change to the flagged questions redraws every row.
        formV2DetailsViewModel.selectedItems.observe(viewLifecycleOwner) { individualFormAdapter.notifyDataSetChanged() }
        // Only a true value writes the status text; a later false leaves the last message in
        // place.
        formV2DetailsViewModel.error.observe(viewLifecycleOwner) { if (it) binding.statusText.setText(R.string.form_v2_error) }
        formV2DetailsViewModel.submitted.observe(viewLifecycleOwner) { if (it) binding.statusText.setText(R.string.form_v2_sent) }
        // Runs on the view's lifecycle, so collection stops with the view and restarts with a new
        // one.
        viewLifecycleOwner.lifecycleScope.launch { collectFormDetailsState() }
        viewLifecycleOwner.lifecycleScope.launch {
            formV2DetailsViewModel.effects.collect {
                // Effects of any other type are ignored.
                when (it) {
                    is QuestionPosition -> ShowAttachmentsCoroutine(this@FormV2DetailsFragment)(it)
                    is AnswerPosition -> RefreshAnswerCoroutine(this@FormV2DetailsFragment)(it)
                }
            }
        }
        // Called on every view creation; the view model skips the load when the same form is
        // already loaded.
        formV2DetailsViewModel.loadForm(form.id)
    }

    /** Shows a loaded form: its header and questions. */
    fun onFormDetailsEmission(details: FormDetailsUiModel?) {
        updateFormDetailsHeader(details)
        // With null details only the header is updated, since the count needs questions.
        details?.let { updateQuestionCount(it.questions) }
    }

    /** Counts the questions left again once an answer changes. */
    override fun revalidate() {
        // Can run after the view is gone; the check keeps it from touching views then.
        if (view != null) updateQuestionCount(individualFormAdapter.currentList)
    }
}
