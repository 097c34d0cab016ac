/*
 * A bottom sheet for entering any link. The send button is enabled once the text is non-empty.
 * Pressing send passes the text to onAddClickListener and closes the sheet.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.core.widget.doAfterTextChanged
import bindings.InsertLinkBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InsertLinkBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: InsertLinkBinding
    /**
     * Assigned by the caller; when it is null, pressing send only dismisses the sheet.
     */
    var onAddClickListener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Insets2022DialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localInflater = LayoutInflater.from(requireContext())
        binding = InsertLinkBinding.inflate(localInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Only emptiness is checked here; the text is not validated as a URL, and a single
            // space counts as input.
            etNonDriveLinkUrl.doAfterTextChanged {
                btnNonDriveLinkUrlSend.isEnabled = etNonDriveLinkUrl.text.isNotEmpty()
            }
            // The listener gets the text before dismiss.
            btnNonDriveLinkUrlSend.setOnClickListener {
                onAddClickListener?.invoke(etNonDriveLinkUrl.text.toString())
                dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
