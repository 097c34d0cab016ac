package com.branelor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.branelor.app.R

/**
 * A dialog that explains a screen: a title, a text and a button; the button runs [onConfirm] and
 * closes the dialog.
 */
class InstructionDialog : DialogFragment() {

    private var onConfirm: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // [onConfirm] doesn't outlive a recreation: a restored dialog closes, and the screen that
        // asked for it shows a new one where it still needs to.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.instruction_dialog, container, false)
        view.findViewById<TextView>(R.id.instructionTitle).text = arguments?.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.instructionBody).text = arguments?.getString(ARG_BODY)
        view.findViewById<Button>(R.id.instructionConfirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
        return view
    }

    companion object {
        private const val TAG = "InstructionDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_BODY = "body"

        /** Shows an instruction with [title] and [body] over [fragmentManager]. */
        fun newInstance(
            fragmentManager: FragmentManager,
            title: String,
            body: String,
            onConfirm: () -> Unit,
        ): InstructionDialog {
            val dialog = InstructionDialog()
            dialog.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_BODY, body)
            }
            dialog.onConfirm = onConfirm
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
