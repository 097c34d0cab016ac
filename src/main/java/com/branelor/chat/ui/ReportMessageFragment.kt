/*
 * Shows a screen for reporting a message: the user picks a reason, types a description and taps
 * report. reportState builds up the request, taking the message id from the navigation argument
 * and the reason from onReasonSelected. Observers on the shared view model navigate back once the
 * report is sent and disable the report button while it loads or is invalid. updateCharacterCount
 * refreshes the counter and passes the length to debounceEnabler; onReasonSelected calls it with
 * the current text length.
 */
package com.branelor.chat.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import base.BaseViewModel

import bindings.ReportMessageBinding

import app.chat.thread.ReportMessageClickListener
import app.chat.thread.ReportMessageFragmentArgs
import chat.ReportReason
import app.chat.thread.ReportReasonListener

import app.attachments.InputWatcher

import dagger.hilt.android.AndroidEntryPoint

import report.ReportMessageRequest
import com.branelor.app.R

@AndroidEntryPoint
class ReportMessageFragment : Hilt_ReportMessageFragment<ReportMessageBinding>() {

    val args: ReportMessageFragmentArgs by navArgs()
    val messagesViewModel: MessagesThreadViewModel by viewModels()
    /**
     * Starts with both fields empty; setupView fills the id and onReasonSelected the reason type.
     */
    val reportState = ReportMessageRequest("", "")

    override fun onResume() {
        super.onResume()
        // Forces the root to lay out again each time the screen resumes.
        binding.root.requestLayout()
    }
    override fun getLayoutId(): Int = R.layout.fragment_report_message

    override fun setupView() {

        // The span colours the single character at index 18, so the title string needs at least 19
        // characters or setSpan throws IndexOutOfBoundsException.
        var string = SpannableString(getString(R.string.report_message_title))
        string.setSpan(
            ForegroundColorSpan(Color.RED),
            18, // start
            19, // end
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleTextView.text = string
        binding.reasonRadioGroup.also {
            it.setOnCheckedChangeListener(ReportReasonListener(this))
        }

        binding.etReport.also { edittext ->
            edittext.addTextChangedListener(InputWatcher(4, this))

        }


        binding.reportButton.setOnClickListener(ReportMessageClickListener(this, 0))
        // Once a report is sent, the screen returns to the previous destination.
        messagesViewModel.isReportSent.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigateUp()
            }
        }
        // These observers only ever disable the button: loading turning false or validity turning
        // true leaves it as it is.
        messagesViewModel.isReportLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.reportButton.isEnabled = false
            }
        }
        messagesViewModel.isReportValid.observe(viewLifecycleOwner) {
            if (!it) {
                binding.reportButton.isEnabled = false
            }
        }

        binding.toolbar.also {
            it.setNavigationOnClickListener(ReportMessageClickListener(this, 1))
        }
        // The id comes from the navigation argument's item.
        reportState.id = args.item.id
    }

    /**
     * Hands the base class the same view model the observers above use.
     */
    override fun getViewModel(): BaseViewModel = messagesViewModel

    fun onReasonSelected(index: ReportReason) {
        // The reason is stored as its toString text.
        reportState.reasonType = index.toString()
        messagesViewModel.isReasonSelected.postValue(true)
        // The count is refreshed with the current text length, e.g. 12 typed characters re-run
        // updateCharacterCount(12) after each reason change.
        binding.etReport.text?.let { updateCharacterCount(it.length) }
    }


    fun updateCharacterCount(value: Int) {
        // The format gets the length and 5000, e.g. 12 fills the string with 12 and 5000, and
        // debounceEnabler receives 12.
        binding.characterCountTextView.text = String.format(getString(R.string.report_message_character_count), value, 5000)
        messagesViewModel.debounceEnabler(value)
    }

}
