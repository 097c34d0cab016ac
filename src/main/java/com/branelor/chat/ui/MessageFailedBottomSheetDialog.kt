/*
 * Offers two actions for one message, retry and delete, in a bottom sheet. The host must assign
 * onRetryClick and onDeleteClick, directly or through the resendMessageCallback and
 * cancelMessageCallback aliases, before a button is tapped, because both are lateinit and an unset
 * one throws when its click runs. Each button runs its callback and then dismisses the sheet.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MessageFailedBinding

class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {
    lateinit var onRetryClick: () -> Unit
    lateinit var onDeleteClick: () -> Unit
    /**
     * Assigned in onCreateView and first read in onViewCreated, which runs after it.
     */
    private lateinit var binding: MessageFailedBinding

    /** What retry does: [onRetryClick], under the name the thread screen sets. */
    var resendMessageCallback: () -> Unit
        get() = onRetryClick
        set(value) { onRetryClick = value }

    /** What delete does: [onDeleteClick], under the name the thread screen sets. */
    var cancelMessageCallback: () -> Unit
        get() = onDeleteClick
        set(value) { onDeleteClick = value }

    companion object {
        /**
         * Takes no arguments, so both callbacks must be set on the returned instance before a
         * button is tapped.
         */
        fun newInstance(): MessageFailedBottomSheetDialog = MessageFailedBottomSheetDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = MessageFailedBinding.inflate(
            layoutInflater,
            view as ViewGroup?,
            false
        )
        binding = inflatedBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback runs before dismiss(), so the host's action happens even though the sheet
        // closes right after.
        binding.btnRetry.setOnClickListener {
            onRetryClick()
            dismiss()
        }
        binding.btnDelete.setOnClickListener {
            onDeleteClick()
            dismiss()
        }
    }
}
