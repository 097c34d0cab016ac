/*
 * Shows a bottom sheet that removes the user's flag from a message. newInstance puts the message
 * and the shared view model into plain fields, not fragment arguments, so a sheet the framework
 * recreates has neither. onViewCreated then dismisses at once. Otherwise the button calls
 * removeFlagFromMessage, and a true removeFlagState closes the sheet. onCreateDialog makes the
 * sheet fixed to its content and not draggable, and sends key events to DialogKeyListener.
 */
package com.branelor.chat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import bindings.RemoveMessageFlagBinding

import app.chat.thread.DialogKeyListener

import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RemoveMessageFlagBottomSheetDialog : Hilt_RemoveMessageFlagBottomSheetDialog() {

    private lateinit var binding: RemoveMessageFlagBinding
    /**
     * Set only by newInstance, together with viewModel, and not saved across recreation.
     */
    var message: MessageUI? = null
    /**
     * Supplied by the caller rather than injected, so onViewCreated checks it before any use.
     */
    lateinit var viewModel: MessagesThreadViewModel

    companion object {
        /** The sheet that removes the user's flag from [message] through [viewModel]. */
        fun newInstance(message: MessageUI, viewModel: MessagesThreadViewModel) =
            RemoveMessageFlagBottomSheetDialog().also {
                it.message = message
                it.viewModel = viewModel
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed for layout parameters only; the dialog adds the root itself,
        // hence attachToParent false.
        binding = RemoveMessageFlagBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!::viewModel.isInitialized) {
            // Recreated by the framework without newInstance, so there is nothing to act on.
            dismissAllowingStateLoss()
            return
        }
        dialog?.setCanceledOnTouchOutside(true)
        binding.removeFlagButton.setOnClickListener {
            // message is assigned in the same newInstance call as viewModel, so past the check
            // above it holds the message to unflag.
            viewModel.removeFlagFromMessage(message!!)
        }
        // LiveData delivers its current value on observe, so a state already true when the sheet
        // opens dismisses it straight away.
        viewModel.removeFlagState.observe(viewLifecycleOwner) {
            if (it) {
                // The state-loss variant still works if the state arrives after the fragment's
                // state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        with(super.onCreateDialog(savedInstanceState) as BottomSheetDialog) {
            // The design_bottom_sheet view is looked up once the dialog is shown, when it is
            // present in the dialog's layout.
            setOnShowListener {
                val bottomSheet =
                    findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetBehavior.skipCollapsed = true
                // Without dragging, the sheet closes through outside touch, the key listener or
                // the dismissal after a successful removal.
                bottomSheetBehavior.isDraggable = false
                bottomSheetBehavior.isFitToContents = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            }
            setOnKeyListener(DialogKeyListener(this@RemoveMessageFlagBottomSheetDialog, 1))
            return this
        }
    }

}
